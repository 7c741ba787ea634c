/*
 * Shows up to three picked image files in a RecyclerView, with a plus cell for adding more until
 * three are held. updataList swaps in the file list and redraws. getItemCount and onBindViewHolder
 * together decide which cell is an image with a delete button and which is the plus. Taps go
 * straight to the hosting RefundReasonActivity through addVouch and delVouch with the cell's
 * position, so the adapter must be built with that activity as its context or the cast in each
 * click throws ClassCastException. The adapter never changes the list itself.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Mine.RefundReasonActivity;
import com.fenlenor.shop.R;

import java.io.File;
import java.util.ArrayList;

public class UploadVouchersAdapter extends RecyclerView.Adapter<UploadVouchersAdapter.ViewHolder> {
    /**
     * Null until updataList is first called; until then getItemCount reports no cells.
     */
    private ArrayList<File> items;
    private Context context;

    public UploadVouchersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            // One extra cell for the plus button, except at three files, where there is none. For
            // example, two files give three cells: images at 0 and 1, and the plus at 2.
            return items.size()==3?items.size():items.size()+1;
        }
    }

    /**
     * Keeps the given list itself rather than a copy, and turns null into an empty list so
     * onBindViewHolder can always read its size.
     */
    public void updataList(ArrayList<File> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position ) {
        // 我们没有图片,展示的是加号
        if (items.size() == 0) {
            if (position == 0) {
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
            } else {
                holder.ima_vouchers_show.setVisibility(View.GONE);
            }
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        }else if (items.size()==3){
            // 我们显示的是三张图片
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);
            if (position < items.size()){
                Glide.with(context).load(items.get(position).getPath()).into(holder.ima_vouchers);
            }
            holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
        }else if (items.size()<3){
            // 我们显示的是加号和图片

            if (position == items.size()){
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            }else if (position < items.size()){
                holder.ima_vouchers_show.setVisibility(View.GONE);
                holder.ima_vouchers.setVisibility(View.VISIBLE);
                Glide.with(context).load(items.get(position).getPath()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are set again on every bind so they capture this bind's position; with three
        // files the plus is hidden, so this tap never reaches addVouch.
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    ((RefundReasonActivity) context).addVouch(position);
                }
            }
        });
        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RefundReasonActivity) context).delVouch(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vouchers, parent, false);
        return new ViewHolder(view);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ima_vouchers_show;
        private ImageView ima_vouchers;
        private ImageView ima_vouchers_delete;

        public ViewHolder(View view) {
            super(view);
            this.ima_vouchers_show = view.findViewById(R.id.ima_vouchers_show);
            this.ima_vouchers = view.findViewById(R.id.ima_vouchers);
            this.ima_vouchers_delete = view.findViewById(R.id.ima_vouchers_delete);


        }
    }

}
