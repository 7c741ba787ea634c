/*
 * Shows grouped shop lists. Each row shows a group key from list and a nested RecyclerView whose
 * SearchShopsAdapter gets that key's shops from map and its selection flags from selectmap.
 * updataList replaces the keys and the flags, while map stays as given at construction. The
 * refresh rebinds every row, which builds new inner adapters, so the new flags appear.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SearchShopsBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectShopsAdapter extends RecyclerView.Adapter<SelectShopsAdapter.ViewHolder>{

    private Context context;
    /**
     * Shops for each group key; every key in list must map to a non-null list, because the inner
     * adapter reads its size.
     */
    private HashMap<String, List<SearchShopsBean>> map;
    private List<String> list;
    /**
     * Selection flags for each key, parallel in length to the lists in map.
     */
    private HashMap<String, List<Boolean>> selectmap;

    public SelectShopsAdapter(Context context, HashMap<String, List<SearchShopsBean>> map,List<String> list,HashMap<String, List<Boolean>> selectmap) {
        super();
        this.context = context;
        this.map = map;
        this.list = list;
        this.selectmap = selectmap;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 更新数据
     * */
    public void updataList(List<String> data,HashMap<String, List<Boolean>> data1){
        this.list = data == null? new ArrayList<>() : data;
        // data1 is stored as given; only data gets the null guard.
        this.selectmap = data1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tx_shops_letter.setText(list.get(position));
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // shows the previous group's shops.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        holder.recy_shops.setLayoutManager(mLayoutManager);
        holder.recy_shops.setHasFixedSize(true);
        // The inner list does not take part in nested scrolling with its parent list.
        holder.recy_shops.setNestedScrollingEnabled(false);
        // The group key is also passed as the inner adapter's keys, so it is the value selectShops
        // receives when one of this group's rows is tapped.
        SearchShopsAdapter SeachShoppingT2Adapter = new SearchShopsAdapter(context, map.get(list.get(position)),selectmap.get(list.get(position)),list.get(position));
        holder.recy_shops.setAdapter(SeachShoppingT2Adapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popu_shops, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends  RecyclerView.ViewHolder{

        TextView tx_shops_letter;
        RecyclerView recy_shops;
        public ViewHolder(View itemView){
            super(itemView);

            tx_shops_letter = itemView.findViewById(R.id.tx_shops_letter);
            recy_shops = itemView.findViewById(R.id.recy_shops);
        }
    }

}
