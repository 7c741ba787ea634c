/*
 * Lists chosen photo files in a RecyclerView, followed by one extra slot that can act as an add
 * button, and sends taps back to the hosting AddInstallActivity. updataList supplies the files,
 * and until it runs the count is 0. Each bound position uses the list size to decide whether it
 * shows a Glide-loaded photo with a delete icon, the add icon, or nothing.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Business.AddInstallActivity;
import com.fenlenor.shop.R;

import java.io.File;
import java.util.ArrayList;

public class InstallPhotoAdapter extends RecyclerView.Adapter<InstallPhotoAdapter.ViewHolder> {
    private Context context;
    private ArrayList<File> items;

    public InstallPhotoAdapter(Context context) {
        this.context = context;
    }

    /**
     * One slot more than the number of files, for the add tile. For example, 2 files give 3 items.
     */
    @Override
    public int getItemCount() { return items==null? 0:items.size()+1; }

    /**
     * 更新信息
     *
     * @param items
     */
    public void updataList(ArrayList<File> items) {
        if (items == null)
            items = new ArrayList<>();
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With an empty list there is a single item, and position 0 shows only the add icon.
        if (items.size()==0){
            if (position ==0){
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
            }else {
                holder.ima_vouchers_show.setVisibility(View.GONE);
            }
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        }
       else if (items.size()==3){
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);
            if (position<items.size()){
                Glide.with(context).load(items.get(position).getPath()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }else {
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            }
        }
        else if (items.size()<3){
            if (position ==items.size()){
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            }else if (position<items.size()){
                holder.ima_vouchers_show.setVisibility(View.GONE);
                holder.ima_vouchers.setVisibility(View.VISIBLE);
                Glide.with(context).load(items.get(position).getPath()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        }
        // For the add tile, the position passed equals the current file count: 0 when the list is
        // empty, 2 with two files.
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddInstallActivity) context).initBottom(position);
            }
        });
        // For a photo slot, the position passed is that file's index in items.
        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddInstallActivity) context).delVouch(position);
            }
        });
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item view is inflated without attaching it, leaving placement to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vouchers, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ima_vouchers_show;
        private ImageView ima_vouchers;
        private ImageView ima_vouchers_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ima_vouchers_show =  itemView.findViewById(R.id.ima_vouchers_show);
            this.ima_vouchers =  itemView.findViewById(R.id.ima_vouchers);
            this.ima_vouchers_delete =  itemView.findViewById(R.id.ima_vouchers_delete);

        }
    }
}
