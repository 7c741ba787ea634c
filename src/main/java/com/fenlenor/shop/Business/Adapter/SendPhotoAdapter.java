/*
 * Shows up to three voucher files for SendShopActivity, plus an add tile. The row count is one
 * more than the file count, and onBindViewHolder decides per position whether a row shows a
 * thumbnail with a delete button, the add tile, or nothing. Taps on the add tile and on delete
 * pass the row position to the activity's addVouch and delVouch. The list itself changes only
 * through updataList.
 */
package com.fenlenor.shop.Business.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Business.SendShopActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 出库单凭证图
 */
public class SendPhotoAdapter extends RecyclerView.Adapter<SendPhotoAdapter.ViewHolder> {

    private Context context;
    private ArrayList<File> items;
    public SendPhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // No rows are shown before updataList runs; after it, the extra row is the add slot, so 2
        // files give 3 rows.
        if(items == null){
            return 0;
        }else {
            return items.size() + 1;
        }
    }

    public void updataList(ArrayList<File> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With no files there is one row, position 0, and it shows only the add tile.
        if (items.size() == 0){
            if(position == 0){
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
            }else {
                holder.ima_vouchers_show.setVisibility(View.GONE);
            }
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        }else if (items.size() == 3){
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);
            if (position < items.size()){
                // Image files load from their path; any other file shows the generic his_file
                // icon.
                if(FileUtils.isImageFile(items.get(position))){
                    Glide.with(context)
                            .load(items.get(position).getPath())
                            .into(holder.ima_vouchers);
                }else {
                    Glide.with(context)
                            .load(R.mipmap.his_file)
                            .into(holder.ima_vouchers);
                }

                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }else {
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            }
        }else if (items.size() < 3){
            // Below three files, the row at position items.size() is the add tile; for example
            // with one file it is position 1. Earlier positions show files with a delete button.
            if(position == items.size()){
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            }else if(position < items.size()){
                holder.ima_vouchers_show.setVisibility(View.GONE);
                holder.ima_vouchers.setVisibility(View.VISIBLE);
                if(FileUtils.isImageFile(items.get(position))){
                    Glide.with(context)
                            .load(items.get(position).getPath())
                            .into(holder.ima_vouchers);
                }else {
                    Glide.with(context)
                            .load(R.mipmap.his_file)
                            .into(holder.ima_vouchers);
                }

                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        }

        // Both listeners are set on every row, but a GONE view cannot be tapped, so only the
        // visible control responds; the context must be a SendShopActivity.
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SendShopActivity)context).addVouch(position);
            }
        });
        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SendShopActivity)context).delVouch(position);
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bus_vouchers,parent,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView ima_vouchers_show;
        private ImageView ima_vouchers;
        private ImageView ima_vouchers_delete;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ima_vouchers_show = itemView.findViewById(R.id.ima_vouchers_show);
            ima_vouchers = itemView.findViewById(R.id.ima_vouchers);
            ima_vouchers_delete = itemView.findViewById(R.id.ima_vouchers_delete);
        }
    }


}
