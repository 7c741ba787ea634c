/*
 * Lists province names for the search screen's region picker. The selected province is drawn on
 * white with yellow text and the others on grey with dark text. Selection lives in
 * provinceselectlist, which runs parallel to list by index. A tap on an unselected row only
 * reports the position to SeachShoppingActivity. The highlight moves only after new lists arrive
 * through updataList and every row is rebound.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SearchCityBean;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {
    private List<SearchCityBean> list;
    /**
     * Must have an entry for every index of list, because onBindViewHolder reads it at each bound
     * position.
     */
    private List<Boolean> provinceselectlist;
    private Context context;

    public ProvinceAdapter(Context context, List<SearchCityBean> list, List<Boolean> provinceselectlist) {
        this.context = context;
        this.list = list;
        this.provinceselectlist = provinceselectlist;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * A null name list is replaced by an empty one so getItemCount returns 0 instead of throwing.
     * The selection list is stored as given, and notifyDataSetChanged then rebinds every row with
     * the new colours.
     */
    public void updataList(List<SearchCityBean> list, List<Boolean> provinceselectlist) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list = list;
        this.provinceselectlist = provinceselectlist;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tx_province.setText(list.get(position).getName());

        //根据选择状态变颜色
        if (provinceselectlist.get(position)) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tx_province.setTextColor(Color.parseColor("#FFC200"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            holder.tx_province.setTextColor(Color.parseColor("#333333"));
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断选择状态
                if (!provinceselectlist.get(position)) {
                    ((SeachShoppingActivity) context).selectProvince(position);
                }

            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View sview = LayoutInflater.from(context).inflate(R.layout.item_province, viewGroup, false);
        ViewHolder vh = new ViewHolder(sview);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_province;

        public ViewHolder(View itemView) {

            super(itemView);
            tx_province = itemView.findViewById(R.id.tx_province);
        }
    }

}
