/*
 * Shows a list of provinces and colours each row from a parallel list of booleans that marks the
 * current one. A tap on an unselected row hands its position to FilesLoginActivity.selectProvince.
 * The highlight moves only when updataList receives new lists and rebinds the rows.
 */
package com.fenlenor.shop.Login.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SearchCityBean;
import com.fenlenor.shop.Login.FilesLoginActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceFilesAdapter extends RecyclerView.Adapter<ProvinceFilesAdapter.ViewHolder> {

    private Context context;

    private List<SearchCityBean> list;

    /**
     * This list is indexed like list: each position needs an entry here, because both binding and
     * the click handler read it.
     */
    private List<Boolean> provinceselectlist;

    public ProvinceFilesAdapter(Context context, List<SearchCityBean> list,List<Boolean> provinceselectlist) {
        this.context = context;
        this.list = list;
        this.provinceselectlist = provinceselectlist;
    }

    @Override
    public int getItemCount() {
        // This dereferences list directly, so the constructor needs a non-null list; only
        // updataList substitutes an empty one.
        return list.size();
    }

    public void updataList(List<SearchCityBean> list,List<Boolean> provinceselectlist){
        if (list==null){
            list = new ArrayList<>();
        }
        this.list = list;
        this.provinceselectlist = provinceselectlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tx_province.setText(list.get(position).getName());

        // The selected row and the other rows use two fixed pairs of background and text colours,
        // parsed from hex strings on every bind.
        if (provinceselectlist.get(position)){
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tx_province.setTextColor(Color.parseColor("#FFC200"));
        }else{
            holder.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            holder.tx_province.setTextColor(Color.parseColor("#333333"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing. The selection flag is
                // read at tap time, while position is the one captured at bind.
                if (!provinceselectlist.get(position)){
                    ((FilesLoginActivity)context).selectProvince(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_province,parent,false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tx_province;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tx_province = itemView.findViewById(R.id.tx_province);
        }
    }
}
