/*
 * Lists refund reasons as rows with a check mark. Each row's selected state is read from a
 * parallel list of flags, and taps are reported by position to a listener set by the caller. The
 * adapter never changes the flags itself, so new marks appear only after updataList is called with
 * new flags.
 */
package com.fenlenor.shop.Aftersale.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyResonAdapter extends RecyclerView.Adapter<ApplyResonAdapter.ViewHolder> {
    private Context context;
    private List<String> item;
    /**
     * Parallel to item: index i holds whether reason i is selected, so it needs at least as many
     * entries as item. Unlike item, a null here is kept as is.
     */
    private List<Boolean> selelist;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    private OnItemClickListener mOnItemClickListener;

    public ApplyResonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * A null reason list becomes empty. Both lists are kept by reference, and every row is
     * redrawn.
     */
    public void updataList(List<String> item,List<Boolean> selelist) {
        this.item = (item == null) ? new ArrayList<>() : item;
        this.selelist = selelist;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tx_shopping_apply.setText(item.get(position));
        // A selected reason gets the apply_yes image and bold text, and others get apply_no and
        // normal text. Both branches set both views so a reused row never keeps an old mark.
        if(selelist.get(position)){
            holder.ima_shopping_apply.setBackgroundResource(R.mipmap.apply_yes);
            holder.tx_shopping_apply.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            holder.ima_shopping_apply.setBackgroundResource(R.mipmap.apply_no);
            holder.tx_shopping_apply.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickListener must have been called before the first tap.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_apply_resson, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tx_shopping_apply;
        ImageView ima_shopping_apply;

        public ViewHolder(View itemView) {
            super(itemView);
            ima_shopping_apply = itemView.findViewById(R.id.ima_shopping_apply);
            tx_shopping_apply = itemView.findViewById(R.id.tx_shopping_apply);
        }
    }
}
