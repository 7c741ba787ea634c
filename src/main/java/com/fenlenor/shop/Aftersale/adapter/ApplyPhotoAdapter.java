/*
 * Shows refund voucher photos as a row of cells of up to nine photos, followed by an add tile
 * while fewer than nine are present. A cell shows either a photo with a delete icon or the add
 * icon. Taps on either icon are sent by position to the hosting ApplyRefundActivity, which the
 * context must be.
 */
package com.fenlenor.shop.Aftersale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Aftersale.ApplyRefundActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.util.ArrayList;

public class ApplyPhotoAdapter extends RecyclerView.Adapter<ApplyPhotoAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference from updataList, and null until then, which getItemCount reports as zero
     * cells.
     */
    private ArrayList<FileBean> items;

    public ApplyPhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // There is one cell more than the photos, except at 9, where there is no add tile. For example, 3 photos give 4
        // cells, and cell 3 is the add tile. The count is 0 until updataList runs.
        return items == null ? 0 : (items.size() == 9 ? items.size() : items.size() + 1);
    }

    public void updataList(ArrayList<FileBean> items) {
        // The list is not copied, so the caller's later changes appear only after the next notify.
        this.items = (items == null) ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With no photos the only cell is the add tile, and the photo and delete icons are hidden.
        if (items.size() == 0) {
            if (position == 0) {
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
            } else {
                holder.ima_vouchers_show.setVisibility(View.GONE);
            }
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        } else if (items.size() == 9) {
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);
            if (position < items.size()) {
                Glide.with(context)
                        .load(items.get(position).getUrl()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        } else if (items.size() < 9) {
            // Below nine, for example with 3 photos, positions 0 to 2 show photos with delete
            // icons and position 3 shows only the add icon. Each branch sets all three views
            // because holders are reused between the two kinds of cell.
            if (position == items.size()) {
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            } else if (position < items.size()) {
                holder.ima_vouchers_show.setVisibility(View.GONE);
                holder.ima_vouchers.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(items.get(position).getUrl()).into(holder.ima_vouchers);
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        }

        // Both listeners are set on every cell whether or not the icon is visible. The bound
        // position is passed, so on the add tile addVouch receives the current photo count, for
        // example 3.
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ApplyRefundActivity) context).addVouch(position);
            }
        });

        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ApplyRefundActivity) context).delVouch(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_vouchers, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ima_vouchers_show;
        private ImageView ima_vouchers;
        private ImageView ima_vouchers_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ima_vouchers_show = itemView.findViewById(R.id.ima_vouchers_show);
            ima_vouchers = itemView.findViewById(R.id.ima_vouchers);
            ima_vouchers_delete = itemView.findViewById(R.id.ima_vouchers_delete);
        }
    }
}
