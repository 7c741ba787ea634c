/*
 * Shows brand names as selectable chips in a list and reports each tap to the hosting search
 * activity. A row's highlight comes from selectlist, a list of row positions. A tapped row is
 * recoloured at once, and then the activity is told to add or remove that position. The context
 * must be a SeachShoppingActivity, because the click handler casts it.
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

/**
 * 品牌选择适配器
 */
public class BrandEntryAdapter extends RecyclerView.Adapter<BrandEntryAdapter.ViewHolder> {

    private Context context;
    private List<SeachCategoryBean.Data> list;
    private List<Integer> selectlist;

    public BrandEntryAdapter(Context context, List<SeachCategoryBean.Data> list, List<Integer> selectlist) {
        this.context = context;
        this.list = list;
        this.selectlist = selectlist;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list of selected positions that later binds read. It does not redraw rows
     * itself, so rows already on screen keep their look until they are bound again.
     */
    public void setSelect(List<Integer> selectlist) {
        this.selectlist = selectlist;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txCategoryEntryName.setText(list.get(position).getName());
        // Each bind first resets the row to the unselected look, because a recycled holder may
        // still carry the highlight of the row it showed before.
        holder.linCategoryentry.setBackgroundResource(R.drawable.home_seach);
        holder.txCategoryEntryName.setTextColor(Color.parseColor("#666666"));
        //标记已选中的品牌
        if (selectlist.size() > 0) {
            // A row is highlighted when any entry in selectlist equals its position. For example,
            // with selectlist [0, 3], rows 0 and 3 get the selected background and colour.
            for (int i = 0; i < selectlist.size(); i++) {
                if (selectlist.get(i) == position) {
                    holder.linCategoryentry.setBackgroundResource(R.drawable.seach_entry);
                    holder.txCategoryEntryName.setTextColor(Color.parseColor("#FFC700"));
                }
            }
        }
        //选择操作
        holder.linCategoryentry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter never adds to or removes from selectlist, so whether a tap selects
                // or deselects depends on what that list holds at the moment of the tap.
                if (selectlist.contains(position)) {
                    holder.linCategoryentry.setBackgroundResource(R.drawable.home_seach);
                    holder.txCategoryEntryName.setTextColor(Color.parseColor("#666666"));
                    //取消选择
                    ((SeachShoppingActivity) context).DeleteBrandId(position);
                } else {
                    holder.linCategoryentry.setBackgroundResource(R.drawable.seach_entry);
                    holder.txCategoryEntryName.setTextColor(Color.parseColor("#FFC700"));
                    ((SeachShoppingActivity) context).AddBrandId(position);
                }
            }
        });

    }

    @Override
    public BrandEntryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_category_entry, parent, false);
        BrandEntryAdapter.ViewHolder holder = new BrandEntryAdapter.ViewHolder(v);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tx_category_entry_name)
        TextView txCategoryEntryName;
        @BindView(R.id.lin_categoryentry)
        LinearLayout linCategoryentry;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
