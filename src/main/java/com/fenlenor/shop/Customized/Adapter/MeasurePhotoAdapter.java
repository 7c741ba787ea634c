/*
 * Backs the attachment strip on the MeasureActivity screen: picked files shown as thumbnails plus
 * one extra trailing slot. updataList swaps in the file list and rebinds every row; image files
 * are loaded from their path with Glide and any other file shows the generic his_file icon. The
 * trailing slot is the add button while fewer than ten files are picked and an empty row once ten
 * are. Taps on the add button and on a thumbnail's delete icon are passed to the hosting
 * MeasureActivity with the row position.
 */
package com.fenlenor.shop.Customized.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.Customized.MeasureActivity;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class MeasurePhotoAdapter extends RecyclerView.Adapter<MeasurePhotoAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until updataList first runs, which getItemCount reports as zero rows.
     */
    private ArrayList<File> items;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ima_vouchers;
        private ImageView ima_vouchers_delete;
        private ImageView ima_vouchers_show;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ima_vouchers_show = itemView.findViewById(R.id.ima_vouchers_show);
            this.ima_vouchers = itemView.findViewById(R.id.ima_vouchers);
            this.ima_vouchers_delete = itemView.findViewById(R.id.ima_vouchers_delete);
        }
    }

    public MeasurePhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The extra slot is always counted, so 10 files give 11 rows; onBindViewHolder blanks that
        // last row.
        ArrayList<File> arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        // One extra slot for the add button
        return arrayList.size() + 1;
    }

    /**
     * A null list is stored as an empty one, which yields a single add-button row.
     */
    public void updataList(ArrayList<File> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // No files: the only row is the add button, with the thumbnail and delete icon hidden.
        if (this.items.size() == 0) {
            if (position == 0) {
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
            } else {
                holder.ima_vouchers_show.setVisibility(View.GONE);
            }
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        } else if (this.items.size() == 10) {
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);
            if (position < this.items.size()) {
                // FileUtils.isImageFile decides between loading the file itself and the generic
                // his_file icon.
                if (FileUtils.isImageFile(this.items.get(position))) {
                    Glide.with(this.context).load(this.items.get(position).getPath()).into(holder.ima_vouchers);
                } else {
                    Glide.with(this.context).load(R.mipmap.his_file).into(holder.ima_vouchers);
                }
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            } else {
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            }
        } else if (this.items.size() < 10) {
            if (position == this.items.size()) {
                holder.ima_vouchers_show.setVisibility(View.VISIBLE);
                holder.ima_vouchers.setVisibility(View.GONE);
                holder.ima_vouchers_delete.setVisibility(View.GONE);
            } else if (position < this.items.size()) {
                holder.ima_vouchers_show.setVisibility(View.GONE);
                holder.ima_vouchers.setVisibility(View.VISIBLE);
                if (FileUtils.isImageFile(this.items.get(position))) {
                    Glide.with(this.context).load(this.items.get(position).getPath()).into(holder.ima_vouchers);
                } else {
                    Glide.with(this.context).load(R.mipmap.his_file).into(holder.ima_vouchers);
                }
                holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are replaced on each bind and capture this bind's position; the context must
        // be a MeasureActivity, or the cast throws ClassCastException when tapped.
        holder.ima_vouchers_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MeasureActivity) MeasurePhotoAdapter.this.context).initBottom(position);
            }
        });
        // delVouch receives the bind-time position, which indexes the file shown in this row.
        holder.ima_vouchers_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MeasureActivity) MeasurePhotoAdapter.this.context).delVouch(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_bus_vouchers, parent, false);
        return new ViewHolder(itemView);
    }
}
