/*
 * Shows up to 10 picked files as thumbnails with an add cell after them, and sends taps to the
 * hosting ProofingActivity. updataList stores the list and redraws. getItemCount adds the trailing
 * add cell only while fewer than 10 files are held, and onBindViewHolder shows either the add
 * button or a thumbnail with a delete icon at each position. The add and delete icons call
 * initBottom and delVouch on the activity with the bound position, so the context must be a
 * ProofingActivity.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Customized.ProofingActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 *校样照片上传
 */
public class ProofingPhotoAdapter extends RecyclerView.Adapter<ProofingPhotoAdapter.ViewHolder> {

    /**
     * Null until updataList runs; getItemCount returns 0 then, so binding never reads it early.
     */
    private ArrayList<File> items;
    private Context context;
    public ProofingPhotoAdapter(Context context) {
        this.context = context;
    }

    // 末尾多出一项作为添加按钮，满10项时不加
    @Override
    public int getItemCount() {
        // E.g. 4 files give 5 cells, while 10 files give exactly 10, so in the 10-file case no
        // position reaches the list size.
        return items == null ? 0 : (items.size() == 10 ? items.size() : items.size() + 1);
    }

    /**
     * A null list becomes an empty one, leaving only the add cell; a non-null list is kept by
     * reference.
     */
    public void updataList(ArrayList<File> list) {
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // No files: the single cell at position 0 is the add button.
        if (items.size() == 0) {
            if (position == 0) {
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
            } else {
                holder.ima_vouchers_show.setVisibility(View.GONE);
            }
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        } else if (items.size() == 10) {
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);
            if (position < items.size()) {
                // Image files load from their path; other files get a fixed file icon.
                if (FileUtils.isImageFile(items.get(position))) {
                    Glide.with(context).load(items.get(position).getPath()).into(holder.ima_vouchers);
                } else {
                    Glide.with(context).load(R.mipmap.his_file).into(holder.ima_vouchers);
                }
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        } else if (items.size() < 10) {
            // Below 10 files, position == size is the trailing add cell.
            if (position == items.size()) {
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            } else {
                if (position < items.size()) {
                    holder.ima_vouchers_show.setVisibility(View.GONE);
                    holder.ima_vouchers.setVisibility(View.VISIBLE);
                    if (FileUtils.isImageFile(items.get(position))) {
                        Glide.with(context).load(items.get(position).getPath()).into(holder.ima_vouchers);
                    } else {
                        Glide.with(context).load(R.mipmap.his_file).into(holder.ima_vouchers);
                    }
                    holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
                }
            }
        }

        // The position is captured when the cell is bound and passed as is to the activity.
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProofingActivity)context).initBottom(position);
            }
        });


        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProofingActivity)context).delVouch(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bus_vouchers,parent,false);
        return new ViewHolder(itemView);
    }

    /**
     * Caches the three image views from item_bus_vouchers for one cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ima_vouchers_show;
        private ImageView ima_vouchers_delete;
        private ImageView ima_vouchers;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ima_vouchers_show = itemView.findViewById(R.id.ima_vouchers_show);
            ima_vouchers = itemView.findViewById(R.id.ima_vouchers);
            ima_vouchers_delete = itemView.findViewById(R.id.ima_vouchers_delete);
        }
    }
}
