/*
 * Shows one section per CategoryBean.Spu: a title with a three-column grid of that section's items
 * under it. Every bind creates a new CategoryListAdapter to fill the grid.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.CategoryBean;
import com.fenlenor.shop.R;

import java.util.List;
import com.fenlenor.shop.Utils.SpaceItemDecoration;

public class CategoryTwoAdapter extends RecyclerView.Adapter<CategoryTwoAdapter.ViewHolder> {
    private Context context;
    private List<CategoryBean.Spu> list;

    public CategoryTwoAdapter(Context context, List<CategoryBean.Spu> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txTwocategory.setText(list.get(position).getName());
        // A new grid manager and adapter are set on each bind, so a recycled holder shows only the
        // current section's items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        holder.recyTwocategory.setLayoutManager(gridLayoutManager);
        // The spacing decoration is added only when none is present, because holders are reused
        // and each extra add would stack more spacing.
        if (holder.recyTwocategory.getItemDecorationCount() == 0) holder.recyTwocategory.addItemDecoration(new SpaceItemDecoration(25));
        holder.recyTwocategory.setHasFixedSize(true);
        // With nested scrolling off, the inner grid does not scroll on its own and the outer list
        // does the scrolling.
        holder.recyTwocategory.setNestedScrollingEnabled(false);
        CategoryListAdapter adapter = new CategoryListAdapter(context, list.get(position).getList());
        holder.recyTwocategory.setAdapter(adapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_two, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_twocategory)
        TextView txTwocategory;
        @BindView(R.id.recy_twocategory)
        RecyclerView recyTwocategory;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
