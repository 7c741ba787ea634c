/*
 * Shows voucher images, each loaded by Glide from BaseUrl.PictureURL plus the stored path. The
 * list exists only after updataList has run, so updataList must be called before the RecyclerView
 * asks for the item count.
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

public class UploadVoucherAdapter extends RecyclerView.Adapter<UploadVoucherAdapter.ViewHolder> {
    private Context context;
    private List<String> items;
    public UploadVoucherAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getItemCount() {
        // items is null until updataList runs, so calling this earlier throws
        // NullPointerException.
        return items.size();
    }
    /**
     * A null argument becomes an empty list. Otherwise the caller's list is kept by reference, and
     * notifyDataSetChanged redraws every row.
     */
    public void updataList(List<String> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each path string is appended directly to BaseUrl.PictureURL.
        Glide.with(context).load(BaseUrl.PictureURL+items.get(position)).into(holder.ima_voucher);
    }
    @Override
    public UploadVoucherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_voucher_pictrue, parent, false);
        return new UploadVoucherAdapter.ViewHolder(view);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ima_voucher;
        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up with findViewById rather than ButterKnife, so no binding class is
            // involved.
            ima_voucher = itemView.findViewById(R.id.ima_voucher);
        }
    }
}
