/*
 * Shows one picture per string in a grid cell, loading it with Glide from BaseUrl.PictureURL plus
 * the string. RefundVoucherAdapter creates one instance per bracketed feedback value and fills it
 * through updataList before attaching it.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

class RefundVoucherPhotoAdapter extends RecyclerView.Adapter<RefundVoucherPhotoAdapter.ViewHolder>  {
    private Context context;
    private List<String> items;

    public RefundVoucherPhotoAdapter(Context context){
        super();
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // Null until updataList runs.
        return items.size();
    }
    public void updataList(List<String> data) {
        items= data == null ? new ArrayList<String>(): data;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Drops each string's first and last characters before joining it to the base URL, so
        // `"p1"` loads p1. Each string therefore needs at least two characters.
        Glide.with(context).load(BaseUrl.PictureURL + items.get(position).substring(1, items.get(position).length() - 1)).into(holder.ima_voucher);
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_pictrue, parent, false);

        return new ViewHolder(convertView);

    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ima_voucher;
        public ViewHolder(View view) {
            super(view);
            ima_voucher=view.findViewById(R.id.ima_voucher);
        }
    }
}
