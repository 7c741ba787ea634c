/*
 * Binds a list of city entries to RecyclerView rows, each showing the city name and an icon that
 * marks whether that name is in a separate list of selected names. Tapping a row passes the city
 * name to the hosting StandShopActivity. The adapter never changes either list itself, so a new
 * selection appears only after updataList hands in fresh lists and every row is rebound.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Business.StandShopActivity;
import com.fenlenor.shop.Home.Bean.SCityBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class CityStandAdapter extends RecyclerView.Adapter<CityStandAdapter.ViewHolder> {
    private List<SCityBean> list;
    private Context context;
    /**
     * Selected city names; a row counts as selected when this list contains its name, compared
     * with equals.
     */
    private List<String> cityselectlist;



    public CityStandAdapter(Context context, List<SCityBean> list, List<String> relist) {
        super();
        this.context = context;
        this.list = list;
        this.cityselectlist = relist;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A null city list is replaced by an empty one, so getItemCount returns 0; the selection list
     * is stored exactly as given.
     */
    public void updataList(List<SCityBean> relist, List<String> cityselectlist) {
        if (relist == null) {
            relist = new ArrayList<>();
            this.list = relist;
        } else {
            this.list = relist;
        }
        this.cityselectlist = cityselectlist;

        notifyDataSetChanged();

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tx_city.setText(list.get(position).getName());

        // An empty selection skips the lookup and shows every row with the unselected icon.
        if (cityselectlist.isEmpty()) {
            holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
        } else {
            if (cityselectlist.contains(list.get(position).getName())) {
                holder.ima_city.setBackgroundResource(R.mipmap.cancle_yes);
            } else {
                holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
            }
        }
        // The context must be a StandShopActivity, or the cast throws when a row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((StandShopActivity) context).selectCity(list.get(position).getName());
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ima_city;
        TextView tx_city;


        public ViewHolder(View view) {
            super(view);
            ima_city = view.findViewById(R.id.ima_city);
            tx_city = view.findViewById(R.id.tx_city);


        }
    }


}
