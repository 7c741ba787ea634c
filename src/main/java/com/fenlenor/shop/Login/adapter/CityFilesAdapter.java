/*
 * Shows a list of cities in a RecyclerView and marks each row selected or not by checking its name
 * against the single cityselect string. Tapping a row hands that city's name to
 * FilesLoginActivity.selectCity. The adapter never changes cityselect itself, so a new mark
 * appears only after updataList passes a fresh string and rebinds every row.
 */
package com.fenlenor.shop.Login.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.SCityBean;
import com.fenlenor.shop.Login.FilesLoginActivity;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class CityFilesAdapter extends RecyclerView.Adapter<CityFilesAdapter.ViewHolder> {

    private Context context;

    private List<SCityBean> list;

    /**
     * The selection is kept as one string rather than a list, and an empty string means no row is
     * marked.
     */
    private String cityselect;

    public CityFilesAdapter(Context context, List<SCityBean> list, String currentselect ) {
        this.context = context;
        this.list = list;
        this.cityselect = currentselect;
    }

    @Override
    public int getItemCount() {
        // This reads list directly, so the list given to the constructor must be non-null;
        // updataList swaps a null list for an empty one.
        return list.size();
    }

    public void updataList(List<SCityBean> list,String currentselect){
        if (list==null){
            list = new ArrayList<>();
        }
        this.list = list;
        this.cityselect = currentselect;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tx_city.setText(list.get(position).getName());

            if (cityselect.isEmpty()){
                holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
            }else {
                // contains is a substring test: with cityselect "Xi,Yi" a row named "Yi" is
                // marked, as is any name found anywhere inside the string.
                if (cityselect.contains(list.get(position).getName())){
                    holder.ima_city.setBackgroundResource(R.mipmap.cancle_yes);
                }else{
                    holder.ima_city.setBackgroundResource(R.mipmap.cancle_no);
                }
            }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The context is cast to FilesLoginActivity, so the adapter must be built with that
            // activity, and the name comes from the position captured at bind.
            @Override
            public void onClick(View v) {
                ((FilesLoginActivity)context).selectCity(list.get(position).getName());
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city,parent,false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tx_city;
        ImageView ima_city;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ima_city = itemView.findViewById(R.id.ima_city);
            tx_city = itemView.findViewById(R.id.tx_city);
        }
    }
}
