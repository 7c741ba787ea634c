/*
 * Shows one group of shop names as selectable rows. A selected row shows its check image and
 * orange text; other rows hide the image and use dark text. The selection comes from a Boolean
 * list parallel to the shop list. A tap hands the group key and row position to
 * SeachShoppingActivity.selectShops instead of changing state here. SelectShopsAdapter builds one
 * of these for each group.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SearchShopsBean;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class SearchShopsAdapter extends RecyclerView.Adapter<SearchShopsAdapter.ViewHolder>{

    private Context context;
    /**
     * The group key sent back with each tap, so the activity knows which group the position
     * belongs to.
     */
    private String keys;
    private List<SearchShopsBean> list;
    /**
     * Entry i is the selection flag for shop i, so this list must be at least as long as list.
     */
    private List<Boolean> selectlist;

    public SearchShopsAdapter(Context context, List<SearchShopsBean> list, List<Boolean> selectlist, String keys) {
        super();
        this.context = context;
        this.list = list;
        this.selectlist = selectlist;
        this.keys = keys;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 更新数据
     * */
    public void updataList(List<SearchShopsBean> data, List<Boolean> boolList){
        this.list = data == null? new ArrayList<>() : data;
        // boolList is stored as given, without the null guard that data gets.
        this.selectlist = boolList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tx_popu_shops.setText(list.get(position).getName());
        // Both branches set both visibility and colour, because recycled rows keep the previous
        // item's state.
        if(selectlist.get(position)==true){
            holder.ima_popu_shops.setVisibility(View.VISIBLE);
            holder.tx_popu_shops.setTextColor(Color.parseColor("#FFA200"));
        }else{
            holder.ima_popu_shops.setVisibility(View.GONE);
            holder.tx_popu_shops.setTextColor(Color.parseColor("#111111"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SeachShoppingActivity)context).selectShops(keys,position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popu_search_shops, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends  RecyclerView.ViewHolder{

        TextView tx_popu_shops;
        ImageView ima_popu_shops;
        public ViewHolder(View itemView){
            super(itemView);

            tx_popu_shops = itemView.findViewById(R.id.tx_popu_shops);
            ima_popu_shops = itemView.findViewById(R.id.ima_popu_shops);
        }
    }

}
