/*
 * Shows a grid of filter options, one text tile each, where a parallel Boolean list marks which
 * tiles are selected. The host passes both lists through updataList and sets a listener. A tap
 * reports only the tile's position; the adapter never changes a selection itself, so a tile's look
 * changes only when new lists are passed in.
 */
package com.fenlenor.shop.Bid.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;

/**
 * 筛选实现
 */
public class Bid_GridAdapter extends RecyclerView.Adapter<Bid_GridAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> items;
    /**
     * Parallel to items: types.get(i) says whether items.get(i) is selected, so whenever items has
     * entries this must be non-null and at least as long as items.
     */
    private ArrayList<Boolean> types;
    private OnItemClickListener mListener;

    public Bid_GridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero tiles, so no binding happens before updataList runs.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void updataList(ArrayList<String> mlist, ArrayList<Boolean> types1) {
        if (mlist == null) {
            items = new ArrayList<>();
        } else {
            items = mlist;
        }
        // Taken as given, unlike items, which gets an empty list in place of null.
        types = types1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mTv.setText(items.get(position));
        // Selected tiles get yellow text on the border background; the others get dark text on the
        // image background.
        if (types.get(position)) {
            holder.mTv.setTextColor(Color.parseColor("#FFC700"));
            holder.mTv.setBackgroundResource(R.drawable.bg_border_taglayout);
        } else {
            holder.mTv.setTextColor(Color.parseColor("#333333"));
            holder.mTv.setBackgroundResource(R.mipmap.screening_grid_adapter_bg);
        }
        holder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any tap; the position passed is the one captured
                // when the tile was bound.
                mListener.onItemClick(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mview = LayoutInflater.from(context)
                .inflate(R.layout.screening_grid_adapter, parent, false);
        ViewHolder holder = new ViewHolder(mview);
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv;

        public ViewHolder(final View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.screening_grid_adapter_tv);
        }

    }
}
