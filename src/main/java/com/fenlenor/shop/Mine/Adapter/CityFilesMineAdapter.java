/*
 * Lists cities with a checked or unchecked icon, and hands a tapped city's name to
 * MineFilesLoginActivity.selectCity. The selection is a single string, and a city shows as checked
 * when its name occurs anywhere inside that string. updataList swaps in a new list and selection
 * and redraws all rows.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SCityBean;
import com.fenlenor.shop.Mine.MineFilesLoginActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class CityFilesMineAdapter extends RecyclerView.Adapter<CityFilesMineAdapter.ViewHolder> {

    private List<SCityBean> list;
    private Context context;
    /**
     * Must not be null, since each bind calls isEmpty on it.
     */
    private String cityselect;
    public CityFilesMineAdapter(Context context,List<SCityBean> list,String cityselect) {
        this.context = context;
        this.list = list;
        this.cityselect = cityselect;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * A null city list becomes empty; the selection string is stored as given and
     * notifyDataSetChanged rebinds every visible row.
     */
    public void updataList(List<SCityBean> list,String cityselect) {
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
        this.cityselect = cityselect;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tx_city.setText(list.get(position).getName());
        if(cityselect.isEmpty()){
            holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
        }else {
            // Substring test: with cityselect "Beijing,Shanghai" the rows named Beijing and
            // Shanghai are both checked, and any name that is part of that string matches as well.
            if(cityselect.contains(list.get(position).getName())){
                holder.ima_city.setBackgroundResource(R.mipmap.cancle_yes);
            }else {
                holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
            }
        }
        // context must be a MineFilesLoginActivity, or the cast throws on tap. The icon changes
        // only after updataList is called with the new selection.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MineFilesLoginActivity)context).selectCity(list.get(position).getName());

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city, viewGroup, false);
        return new ViewHolder(view);
    }

    //定义一个内部类继承自ViewHolder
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
