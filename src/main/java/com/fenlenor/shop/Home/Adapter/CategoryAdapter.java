/*
 * Shows the category sidebar, where each row's highlight comes from a Boolean list that matches
 * the categories by index. Tapping an unselected row rebuilds that list with a single true at its
 * position, tells MainActivity through SelectCate, and redraws all rows. Tapping the selected row
 * does nothing.
 */
package com.fenlenor.shop.Home.Adapter;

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

import com.fenlenor.shop.Home.Bean.CategoryBean;
import com.fenlenor.shop.Home.MainActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private Context context;
    private List<CategoryBean> list;
    private List<Boolean> cateSelectList;

    public CategoryAdapter(Context context, List<CategoryBean> list, List<Boolean> cateSelectList) {
        this.context = context;
        this.list = list;
        this.cateSelectList = cateSelectList;
    }

    /**
     * Swaps in the selection list without notifying, so rows change only when they are next bound.
     */
    public void ChangeItem(List<Boolean> cateSelectList) {
        this.cateSelectList = cateSelectList;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txCategoryList.setText(list.get(position).getName());
        // cateSelectList must hold at least as many entries as list, or get throws here.
        if (cateSelectList.get(position)) {
            holder.relaCateList.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.viewCategory.setVisibility(View.VISIBLE);
        } else {
            holder.relaCateList.setBackgroundColor(Color.parseColor("#F5F5FA"));
            holder.viewCategory.setVisibility(View.GONE);
        }
        holder.relaCateList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared and refilled in place, so the same object held by the caller
                // changes too. Example: with three categories, tapping row 1 leaves [false, true,
                // false].
                if (!cateSelectList.get(position)) {
                    cateSelectList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i) {
                            // SelectCate runs inside the loop, before notifyDataSetChanged
                            // repaints the rows.
                            cateSelectList.add(true);
                            ((MainActivity) context).SelectCate(position);
                        } else {
                            cateSelectList.add(false);
                        }
                    }
                    // A full refresh is needed because the previously selected row must also have
                    // its background and indicator reset.
                    notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_category)
        View viewCategory;
        @BindView(R.id.tx_category_list)
        TextView txCategoryList;
        @BindView(R.id.rela_cate_list)
        RelativeLayout relaCateList;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
