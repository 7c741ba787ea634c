/*
 * Shows city beans as rows with a name and a selected or unselected icon, and reports taps to the
 * hosting screen. The selection is one string: a row counts as selected when its name appears
 * anywhere inside that string, and an empty string marks every row unselected. updataList swaps in
 * a new list and selection together and redraws every row. A tap calls selectCity on the context,
 * so the adapter must be created with an IntelligentSystemActivity.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SCityBean;
import com.fenlenor.shop.Home.IntelligentSystemActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class CitySysAdapter extends RecyclerView.Adapter<CitySysAdapter.ViewHolder> {
    /**
     * Held by reference; the constructor keeps a null list as given, unlike updataList.
     */
    private List<SCityBean> list;
    private Context context;
    private String cityselectname;

    public CitySysAdapter(Context context, List<SCityBean> list, String cityselectname) {
        this.context = context;
        this.list = list;
        this.cityselectname = cityselectname;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(view);
    }

    public void updataList(List<SCityBean> xcitylist, String cityselectname) {
        // A null list becomes empty, so getItemCount returns 0.
        this.list = xcitylist != null ? xcitylist : new ArrayList<>();
        this.cityselectname = cityselectname;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //设置内容
        holder.tx_city.setText(list.get(position).getName());
        // cityselectname must be non-null here. For example, with selection "Beijing,Shanghai" the
        // row "Shanghai" gets cancle_yes and "Guangzhou" gets cancle_no.
        if (cityselectname.isEmpty()) {
            holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
        } else {
            if (cityselectname.contains(list.get(position).getName())) {
                holder.ima_city.setBackgroundResource(R.mipmap.cancle_yes);
            } else {
                holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
            }
        }

        //设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IntelligentSystemActivity) context).selectCity(list.get(position).getName(), list.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_city;
        ImageView ima_city;

        public ViewHolder(View view) {
            super(view);
            ima_city = view.findViewById(R.id.ima_city);
            tx_city = view.findViewById(R.id.tx_city);
        }
    }
}
