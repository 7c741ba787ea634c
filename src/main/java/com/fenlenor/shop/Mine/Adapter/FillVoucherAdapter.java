/*
 * Shows up to three chosen voucher image files as thumbnails, plus an add slot while fewer than
 * three are chosen. updataList replaces the list and redraws the grid. Each bind shows either the
 * add image, or a Glide-loaded thumbnail with a delete button. Taps on add or delete pass the cell
 * position to FillShoppingActivity, which must be the context.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Mine.FillShoppingActivity;
import com.fenlenor.shop.R;

import java.io.File;
import java.util.ArrayList;

public class FillVoucherAdapter extends RecyclerView.Adapter<FillVoucherAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until updataList is first called. getItemCount reads it without a check, so the list
     * must be set before the RecyclerView counts items.
     */
    private ArrayList<File> items;

    public FillVoucherAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With up to two files, one extra cell holds the add slot: 0 files give 1 cell and 2 files
        // give 3. At 3 files the slot is gone and the count is 3.
        if (items.size() <= 2) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    public void updataList(ArrayList<File> items){
        // A null list becomes an empty one, so later items.size() calls work and the grid shows
        // just the add slot.
        this.items = items == null ? new ArrayList<>():items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FillVoucherAdapter.ViewHolder holder, int position) {
        // All three images start hidden, so a recycled cell never keeps the state it had before.
        holder.ima_vouchers_show.setVisibility(View.GONE);
        holder.ima_vouchers.setVisibility(View.GONE);
        holder.ima_vouchers_delete.setVisibility(View.GONE);
        if (items == null || items.size() == 0) {
            if (position == 0) {
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
            } else {
                holder.ima_vouchers_show.setVisibility(View.GONE);
            }
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        } else if (items.size() == 3) {
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);
            if (position < items.size()) {
                Glide.with(context).load(items.get(position).getPath()).into(holder.ima_vouchers);
            }
            holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
        } else if (items.size() < 3) {
            // The cell just after the last file is the add slot. With 2 files, positions 0 and 1
            // show thumbnails and position 2 shows add.
            if (position == items.size()) {
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            } else if (position < items.size()) {
                holder.ima_vouchers_show.setVisibility(View.GONE);
                holder.ima_vouchers.setVisibility(View.VISIBLE);
                Glide.with(context).load(items.get(position).getPath()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are set again on every bind with that bind's position. The add handler
        // receives the slot's position, which equals the current file count.
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FillShoppingActivity)context).addVouch(position);
            }
        });
        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FillShoppingActivity)context).delVouch(position);
            }
        });
    }

    @Override
    public FillVoucherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vouchers, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ima_vouchers_show, ima_vouchers, ima_vouchers_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ima_vouchers_show = itemView.findViewById(R.id.ima_vouchers_show);
            ima_vouchers = itemView.findViewById(R.id.ima_vouchers);
            ima_vouchers_delete = itemView.findViewById(R.id.ima_vouchers_delete);
        }
    }
}
