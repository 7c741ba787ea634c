/*
 * Shows province names in a RecyclerView and styles each row by a parallel list of Boolean flags,
 * where true marks the selected province. onBindViewHolder reads the name and the flag at the same
 * position, so the flag list must be at least as long as the name list. Tapping an unselected row
 * passes its position to selectProvince on the hosting MineFilesLoginActivity. updataList swaps in
 * new lists and redraws every row.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SearchCityBean;
import com.fenlenor.shop.Mine.MineFilesLoginActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceMineFilesAdapter extends RecyclerView.Adapter<ProvinceMineFilesAdapter.ViewHolder> {
    private Context context;
    private List<SearchCityBean> list;
    /**
     * Selection flag for each province, matched to list by index.
     */
    private List<Boolean> provinceselectlist;

    public ProvinceMineFilesAdapter(Context context, List<SearchCityBean> list, List<Boolean> provinceselectlist) {
        this.context = context;
        this.list = list;
        this.provinceselectlist = provinceselectlist;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void updataList(List<SearchCityBean> obj, List<Boolean> provinceselectlist) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.list = obj == null ? new ArrayList<>() : obj;
        this.provinceselectlist = provinceselectlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        holder.tx_province.setText(list.get(position).getName());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // style of the province it showed before.
        if (provinceselectlist.get(position)){
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tx_province.setTextColor(Color.parseColor("#FFC200"));
        }else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            holder.tx_province.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected does nothing. Any other tap needs
                // context to be a MineFilesLoginActivity, or the cast throws.
                if (!provinceselectlist.get(position)){
                    ((MineFilesLoginActivity)context).selectProvince(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_province, parent,false);
        return new ProvinceMineFilesAdapter.ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tx_province;
        public ViewHolder( View itemView) {
            super(itemView);
            tx_province = itemView.findViewById(R.id.tx_province);
        }
    }
}
