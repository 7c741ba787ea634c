/*
 * Lists cities with a check icon that is marked when the city's name is in cityselectlist. A tap
 * passes the name to SeachShoppingActivity.selectCity. The adapter changes none of its own state,
 * so icons change only when rows are rebound, for example after updataList supplies new lists.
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
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    private Context context;
    private List<SCityBean> list;
    private List<String> cityselectlist;

    public CityAdapter(Context context, List<SCityBean> list, List<String> cityselectlist) {
        this.context = context;
        this.list = list;
        this.cityselectlist = cityselectlist;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null city list becomes empty, so getItemCount returns 0. The selection list is taken as it
     * is, and a null one would fail at isEmpty when a row binds.
     */
    public void updataList(List<SCityBean> list, List<String> cityselectlist) {
        this.list = list == null ? new ArrayList<SCityBean>() : list;
        this.cityselectlist = cityselectlist;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tx_city.setText(list.get(position).getName());
        // An empty selection marks the row unchecked without searching.
        if (cityselectlist.isEmpty()) {
            holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
        } else {
            // Matching is by name, so two cities that share a name are both marked.
            if (cityselectlist.contains(list.get(position).getName())) {
                holder.ima_city.setBackgroundResource(R.mipmap.cancle_yes);
            } else {
                holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
            }
        }

        // The name is read from list at tap time, using the position captured when the row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SeachShoppingActivity) context).selectCity(list.get(position).getName());
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_city;
        ImageView ima_city;

        public ViewHolder(View itemView) {
            super(itemView);
            ima_city = itemView.findViewById(R.id.ima_city);
            tx_city = itemView.findViewById(R.id.tx_city);

        }
    }
}
