/*
 * Lists provinces for StandShopActivity and highlights the selected one. provinceselectlist runs
 * parallel to list, with one flag per row. A tap on an unselected row asks the activity to select
 * it through selectProvince.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Home.Bean.SearchCityBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省
 */
public class ProvinceStandAdapter extends RecyclerView.Adapter<ProvinceStandAdapter.ViewHolder> {

    private Context context;
    private List<SearchCityBean> list;
    /**
     * One flag per row, indexed like list; true marks the selected province.
     */
    private List<Boolean> provinceselectlist;
    public ProvinceStandAdapter(Context context, List<SearchCityBean> list, List<Boolean> provinceselectlist) {
        this.context = context;
        this.list = list;
        this.provinceselectlist = provinceselectlist;
    }

    @Override
    public int getItemCount() {
        // The constructor stores list unchanged, so a null list passed there throws here; only
        // updataList replaces null with an empty list.
        return list.size();
    }

    public void updataList(List<SearchCityBean> list, List<Boolean> provinceselectlist) {
        this.list = list == null ? new ArrayList<>() : list;
        // The flags are not null-guarded and must cover every row of list.
        this.provinceselectlist = provinceselectlist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tx_province.setText(list.get(position).getName());
        // Selected rows get a white background with #FFC200 text; others get #F8F8F8 with #333333
        // text. Both branches set both colours, so a reused row drops its old look.
        if(provinceselectlist.get(position)){
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tx_province.setTextColor(Color.parseColor("#FFC200"));
        }else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
            holder.tx_province.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing; the context must be a
                // StandShopActivity for the cast to succeed.
                if(!provinceselectlist.get(position)){
                    ((StandShopActivity)context).selectProvince(position);
                }
            }
        });

    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_province,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tx_province;
        public ViewHolder(View itemView)
        {
            super(itemView);
            tx_province = itemView.findViewById(R.id.tx_province);
        }
    }


}
