/*
 * Shows a list of top-level categories, where each row's selected state comes from a parallel list
 * of booleans at the same index. The caller builds both lists and listens for row clicks. After
 * working out the new selection, the caller passes a fresh boolean list to updataList, which
 * redraws every row. A selected row gets a white background and a visible marker view. Other rows
 * get a light tint, and their marker is removed from layout. The adapter never changes the
 * selection itself.
 */
package com.fenlenor.shop.Yunxin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.R;
import com.fenlenor.shop.Yunxin.data.OneCateBean;

import java.util.ArrayList;
import java.util.List;

public class OneCategoryAdapter extends RecyclerView.Adapter<OneCategoryAdapter.ViewHolder> {
    private Context context;
    private List<OneCateBean> list;
    /**
     * Must hold at least as many entries as list, since onBindViewHolder reads it by the same
     * position.
     */
    private List<Boolean> cateSelectList;

    public OneCategoryAdapter(Context context, List<OneCateBean> datas, List<Boolean> datas2) {
        list = datas;
        cateSelectList = datas2;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void updataList(ArrayList<Boolean> list) {
        // A null argument is replaced by an empty list rather than being stored as null.
        if (list == null) {list = new ArrayList<>();}
        cateSelectList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.txCategoryList.setText(list.get(position).getName());
        if (cateSelectList.get(position)) {
            viewHolder.relaCateList.setBackgroundColor(Color.parseColor("#FFFFFF"));
            viewHolder.viewCategory.setVisibility(View.VISIBLE);
        } else {
            viewHolder.relaCateList.setBackgroundColor(Color.parseColor("#F5F5FA"));
            viewHolder.viewCategory.setVisibility(View.GONE);
        }
        // The click reports the position captured at bind time. The listener must be set before
        // any click, because it is called without a null check.
        viewHolder.relaCateList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_category)
        View viewCategory;
        @BindView(R.id.tx_category_list)
        TextView txCategoryList;
        @BindView(R.id.rela_cate_list)
        RelativeLayout relaCateList;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
