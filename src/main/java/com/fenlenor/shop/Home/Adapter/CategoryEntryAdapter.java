/*
 * Shows search category chips that can be selected several at a time, where selectlist holds the
 * positions of the selected rows. Binding draws each chip in the default style, then switches it
 * to the highlighted style if its position is listed. A tap changes the chip's look at once and
 * reports the position to SeachShoppingActivity through AddCategoryId or DeleteCategoryId. The
 * adapter never edits selectlist itself.
 */
package com.fenlenor.shop.Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlenor.shop.Home.Bean.SeachCategoryBean;
import com.fenlenor.shop.Home.SeachShoppingActivity;
import com.fenlenor.shop.R;

import java.util.List;

public class CategoryEntryAdapter extends RecyclerView.Adapter<CategoryEntryAdapter.ViewHolder> {
    private Context context;
    private List<SeachCategoryBean.Data> list;
    private List<Integer> selectlist;

    public CategoryEntryAdapter(Context context, List<SeachCategoryBean.Data> list, List<Integer> selectlist) {
        this.context = context;
        this.list = list;
        this.selectlist = selectlist;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the selection list without calling notify, so only rows bound later use it.
     */
    public void setSelect(List<Integer> selectlist) {
        this.selectlist = selectlist;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txCategoryEntryName.setText(list.get(position).getName());
        // The default style is set first, so a recycled chip that was highlighted for another
        // position is reset.
        holder.linCategoryentry.setBackgroundResource(R.drawable.home_seach);
        holder.txCategoryEntryName.setTextColor(Color.parseColor("#666666"));
        if (selectlist.size() > 0) {
            for (int j = 0; j < selectlist.size(); j++) {
                // The Integer is unboxed for the comparison. A duplicate entry only applies the
                // same highlight twice.
                if (selectlist.get(j) == position) {
                    holder.linCategoryentry.setBackgroundResource(R.drawable.seach_entry);
                    holder.txCategoryEntryName.setTextColor(Color.parseColor("#FFC700"));
                }
            }
        }
        holder.linCategoryentry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contains boxes the position and compares with equals. Since this adapter adds
                // and removes nothing, the next tap toggles correctly only if the activity updates
                // this same list or passes a new one through setSelect.
                if (selectlist.contains(position)) {
                    holder.linCategoryentry.setBackgroundResource(R.drawable.home_seach);
                    holder.txCategoryEntryName.setTextColor(Color.parseColor("#666666"));
                    ((SeachShoppingActivity) context).DeleteCategoryId(position);
                } else {
                    holder.linCategoryentry.setBackgroundResource(R.drawable.seach_entry);
                    holder.txCategoryEntryName.setTextColor(Color.parseColor("#FFC700"));
                    ((SeachShoppingActivity) context).AddCategoryId(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_entry, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_category_entry_name)
        TextView txCategoryEntryName;
        @BindView(R.id.lin_categoryentry)
        LinearLayout linCategoryentry;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
