/*
 * Shows a list of text options, each with a selected or unselected icon, and reports taps by
 * position. The caller supplies both the texts and a parallel list of selection flags through
 * updataList, and handles taps in its OnItemClickListener. The adapter itself never changes a
 * flag.
 */
package com.fenlenor.shop.Mine.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.List;

public class CancleResonAdapter extends RecyclerView.Adapter<CancleResonAdapter.ViewHolder> {

    /**
     * Starts null; updataList must run before the list is shown, or getItemCount throws.
     */
    private List<String> item;
    /**
     * Parallel to item: the flag at each position picks the icon, so it needs at least as many
     * entries as item.
     */
    private List<Boolean> selelist;
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    public CancleResonAdapter(Context context ) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    // 声明接口
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    // 声明接口对象
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * A null text list becomes empty, but the flag list is stored as given; neither is copied.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void updataList(List<String> list,List<Boolean> sellist1) {
        if (list == null) {
            item = new ArrayList<>();
        } else {
            item = list;
        }
        this.selelist = sellist1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {

        holder.tx_shopping_cancle.setText(item.get(position));
        // Example: texts A and B with flags true and false show cancle_yes beside A and cancle_no
        // beside B.
        if(selelist.get(position)){
            holder.ima_shopping_cancle.setBackgroundResource(R.mipmap.cancle_yes);
        }else {
            holder.ima_shopping_cancle.setBackgroundResource(R.mipmap.cancle_no);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A listener must be set before the first tap. Only the position is passed on; to
                // change an icon the caller must change the flag and call updataList again.
                mOnItemClickListener.onItemClick(position);

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cancle_resson, viewGroup, false);
        return new ViewHolder(view);

    }

    //定义一个内部类继承自ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tx_shopping_cancle;
        ImageView ima_shopping_cancle;

        public ViewHolder(View view) {
            super(view);
            ima_shopping_cancle = view.findViewById(R.id.ima_shopping_cancle);
            tx_shopping_cancle = view.findViewById(R.id.tx_shopping_cancle);
        }
    }

}
