/*
 * Shows a strip of up to five voucher photos for one product position, plus a trailing add cell
 * while fewer than five are present. The photos come from updataList as FileBean entries, and each
 * entry's getUrl is loaded with Glide. Tapping the add cell or a photo's delete icon calls
 * addVouch or delVouch on the hosting OrderActivity, passing the proPosition and shopPosition
 * given to the constructor. The adapter itself never changes items.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.OrderActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.util.ArrayList;

public class OrderChangePhotoAdapter extends RecyclerView.Adapter<OrderChangePhotoAdapter.ViewHolder>{
    private Context context;
    private int proPosition;
    private int shopPosition;
    /**
     * Held by reference, not copied. It is null until updataList runs, and getItemCount stays 0
     * meanwhile.
     */
    private ArrayList<FileBean> items;
    public OrderChangePhotoAdapter(Context context, int position,int shopPosition){
        this.context=context;
        this.proPosition=position;
        this.shopPosition=shopPosition;
    }


    @Override
    public OrderChangePhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_change_photo, parent, false);
        return new OrderChangePhotoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
            // This holder is kept out of RecyclerView's recycled view pool.
            holder.setIsRecyclable(false);
        // With no photos the count is 1, so position 0 is the lone add cell.
        if (items.size()==0){

            if(position==0){
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
            }else{
                holder.ima_vouchers_show.setVisibility(View.GONE);
            }
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        }else if (items.size()>=5){
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);

            if (position<items.size()) {
                com.bumptech.glide.Glide.with(context).load(items.get(position).getUrl()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        }else if (items.size()<5){
            if(position==items.size()){
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);

            }else if (position<items.size()){
                holder.ima_vouchers_show.setVisibility(View.GONE);
                holder.ima_vouchers.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).load(items.get(position).getUrl()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }

        }
        // The context must be an OrderActivity, because both click handlers cast it to one.
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    ((OrderActivity) context).addVouch(items.size(),proPosition,shopPosition);
            }
        });
        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    ((OrderActivity) context).delVouch(proPosition,shopPosition,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The +1 is the trailing add cell, left out at five photos. Before updataList the count is
        // 0, so onBindViewHolder never sees a null items.
        return items == null ? 0 : (items.size() >= 5 ? items.size() : items.size() + 1);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ima_vouchers_show,ima_vouchers;
        private ImageView ima_vouchers_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ima_vouchers_show = itemView.findViewById(R.id.ima_vouchers_show);
            ima_vouchers = itemView.findViewById(R.id.ima_vouchers);
            ima_vouchers_delete = itemView.findViewById(R.id.ima_vouchers_delete);
        }
    }

    public void updataList(ArrayList<FileBean> voucherList){
        // Null becomes an empty list, which gives a single add cell; a non-null list is kept by
        // reference.
        this.items=voucherList==null? new ArrayList<>() : voucherList;
        notifyDataSetChanged();
    }

}
