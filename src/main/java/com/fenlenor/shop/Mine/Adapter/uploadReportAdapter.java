/*
 * Shows picked report files as thumbnails followed by a plus cell, and relays add, view and delete
 * taps to an OnItemClickListener. updataList stores the caller's list, and onRemoveClick removes
 * from that same list before telling the listener, so the caller sees the removal.
 * setOnItemClickListener has to be called before the user taps any cell, since each click handler
 * calls mListener directly.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.util.ArrayList;

public class uploadReportAdapter extends RecyclerView.Adapter<uploadReportAdapter.ViewHolder> {
    private ArrayList<FileBean> mFiles;
    private Context context;
    private OnItemClickListener mListener;

    public uploadReportAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (mFiles == null) {
            return 0;
        } else {
            // The extra cell is the plus, which is still counted when hidden; for example 18 files
            // give 19 cells, the last one with its plus gone.
            return mFiles.size()+1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void updataList(ArrayList<FileBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.mFiles = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int  position ) {
        // 最后一项展示加号,满18张后隐藏
        if (mFiles.size() == position) {
            holder.ima_vouchers_show.setVisibility(mFiles.size() >= 18 ? View.GONE : View.VISIBLE);
            holder.ima_vouchers.setVisibility(View.GONE);
            holder.ima_vouchers_delete.setVisibility(View.GONE);
        }else {
            holder.ima_vouchers_show.setVisibility(View.GONE);
            holder.ima_vouchers.setVisibility(View.VISIBLE);
            holder.ima_vouchers_delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(mFiles.get(position).getUrl()).into(holder.ima_vouchers);
        }
        holder.ima_vouchers_show.setOnClickListener(view -> onAddClick(view));

        holder.ima_vouchers.setOnClickListener(view -> onShowClick(position, view));
        holder.ima_vouchers_delete.setOnClickListener(view -> onRemoveClick(position, view));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vouchers_report, parent, false);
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
    public void onAddClick(View view) {
        mListener.onAdd();
    }

    // 查看图片
    private void onShowClick(int position,View view) {
        mListener.onShow(position);
    }

    // 删除图片
    private void onRemoveClick(int position,View view) {
        // The position comes from the lambda captured at bind time; notifyDataSetChanged rebinds
        // every cell so later taps use the shifted positions, e.g. deleting index 0 of three files
        // makes the old index 1 the new 0.
        mFiles.remove(position);
        mListener.onRemove();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onAdd( );
        void onShow(int position);
        void onRemove( );
    }
}
