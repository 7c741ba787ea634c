/*
 * Builds one pane of a price comparison table. Each SmartPriceBean's type picks a holder: a
 * content row containing its own horizontal list of cells, a caption row, a middle separator, or a
 * bottom block (types 4 and 5). upDataList supplies the rows plus a width that content, caption
 * and separator rows are stretched to. After a content row lays out, its height is stored in
 * itemHeights by position, exposed through getItemHeights, and the same position in
 * mRecyclerLeft's adapter is refreshed.
 */
package com.fenlenor.shop.Home.Adapter;

import android.view.LayoutInflater;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Bean.CustomDividerItemDecoration;
import com.fenlenor.shop.Home.Bean.SmartPriceBean;
import com.fenlenor.shop.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PriceComparisonContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values equal SmartPriceBean.getType(), since getItemViewType returns that type
     * unchanged.
     */
    private static final int TYPE_ITEM = 1;         //详单内容
    private static final int TYPE_TITLE = 2;        //列表说明
    private static final int TYPE_Lines = 3;        //中间的线
    private static final int TYPE_Line = 4;         //最底下的线
    /**
     * Shares ItemViewLineHolder with type 4 but gets a grey background instead of white.
     */
    private static final int TYPE_Line5 = 5;        //最底下的线

    ArrayList<SmartPriceBean> mData;
    private RecyclerView mRecyclerLeft;


    private Activity act;
    /**
     * Width in pixels written into the LayoutParams of content, caption and separator rows.
     */
    private int mViewWidth;
    /**
     * Keyed by adapter position and overwritten on each content-row bind. This class never removes
     * entries, including on upDataList.
     */
    private Map<Integer, Integer> itemHeights = new HashMap<>();

    public Map<Integer, Integer> getItemHeights() {
        // Returns the live map, so callers see later updates.
        return itemHeights;
    }


    public PriceComparisonContentAdapter(Activity act,RecyclerView mRecyclerLeft) {
        this.act = act;
        this.mRecyclerLeft =mRecyclerLeft;
    }

    /**
     * A null list becomes empty. The width is stored before notifyDataSetChanged so every rebind
     * uses the new value.
     */
    public void upDataList(ArrayList<SmartPriceBean> ListData, int mViewWidth) {
        if (ListData == null) {
            mData = new ArrayList<>();
        } else {
            mData = ListData;
        }
        this.mViewWidth = mViewWidth;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_content, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        } else if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_content_title, parent, false);
            ItemViewTitleHolder holder = new ItemViewTitleHolder(view);
            return holder;
        } else if (viewType == TYPE_Lines) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_content_lines, parent, false);
            ItemViewLinesHolder holder = new ItemViewLinesHolder(view);
            return holder;
        } else if (viewType == TYPE_Line || viewType == TYPE_Line5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_price_comparison_content_lines, parent, false);
            ItemViewLineHolder holder = new ItemViewLineHolder(view);
            return holder;
        }
        // Reached only for a type outside 1 to 5.
        return null;
    }

    @Override
    public int getItemCount() {
        // Reads mData directly, so upDataList must run before the list is laid out.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = mData.get(position).getType();
        return type;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {        //详单内容
            SmartPriceBean mContentBean = mData.get(position);

            ItemViewHolder ItemViewHolder = (ItemViewHolder) holder;

            ViewGroup.LayoutParams viewLayoutParams = ItemViewHolder.mView.getLayoutParams();
            // Forces the row to the shared width so its columns line up with the caption and
            // separator rows.
            viewLayoutParams.width = mViewWidth;
            ItemViewHolder.mView.setLayoutParams(viewLayoutParams);

            int linesColor = Color.parseColor("#DBDBDB");
            // A recycled holder keeps its decoration, so the divider is added only once; otherwise
            // each rebind would stack another one.
            if (ItemViewHolder.mRecycler.getItemDecorationCount() == 0) {
                ItemViewHolder.mRecycler.addItemDecoration(new CustomDividerItemDecoration(1, linesColor));
            }

            //创建一个横向布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act) {
                @Override
                public boolean canScrollVertically() {
                    // 禁止竖直滑动
                    return false;
                }
            };
            //横向还是纵向
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ItemViewHolder.mRecycler.setLayoutManager(linearLayoutManager);
            PriceComparisonContentItemAdapter adapter = new PriceComparisonContentItemAdapter(act);
            adapter.upDataList(mContentBean.getData());
            ItemViewHolder.mRecycler.setAdapter(adapter);

            // 在子项视图加载完成后获取高度
            ItemViewHolder.itemView.post(() -> updateItemHeight(holder, position));

        } else if (holder instanceof ItemViewLineHolder) {   //最底下的线

            SmartPriceBean mContentBean = mData.get(position);
            int type = mContentBean.getType();
            ItemViewLineHolder ItemViewHolder = (ItemViewLineHolder) holder;
            // Type 4 gets a white block; any other type reaching this holder (type 5) gets grey.
            if (type == 4){
                ItemViewHolder.mRelative.setBackgroundColor(Color.parseColor("#FFFFFF"));  //白色色块
            }else {
                ItemViewHolder.mRelative.setBackgroundColor(Color.parseColor("#F3F4F6"));  //灰色色块
            }


        } else if (holder instanceof ItemViewTitleHolder) {        //列表说明

            ItemViewTitleHolder ItemViewHolder = (ItemViewTitleHolder) holder;

            ViewGroup.LayoutParams viewLayoutParams = ItemViewHolder.mView.getLayoutParams();
            viewLayoutParams.width = mViewWidth;
            ItemViewHolder.mView.setLayoutParams(viewLayoutParams);

        } else if (holder instanceof ItemViewLinesHolder) {        //中间的线

            ItemViewLinesHolder ItemViewHolder = (ItemViewLinesHolder) holder;
            ViewGroup.LayoutParams viewLayoutParams = ItemViewHolder.mView.getLayoutParams();
            viewLayoutParams.width = mViewWidth;
            ItemViewHolder.mView.setLayoutParams(viewLayoutParams);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mRecycler;
        View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRecycler = itemView.findViewById(R.id.adapter_price_comparison_content_recycler);
            mView = itemView.findViewById(R.id.adapter_price_comparison_content_view);
        }
    }

    public class ItemViewLineHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRelative;

        public ItemViewLineHolder(View itemView) {
            super(itemView);
            View mView5 = itemView.findViewById(R.id.adapter_price_comparison_content_lines_view);
            mRelative = itemView.findViewById(R.id.adapter_price_comparison_content_lines_relative);
            // The bottom block shows only the background color, not the separator line.
            mView5.setVisibility(View.GONE);
        }
    }

    public class ItemViewTitleHolder extends RecyclerView.ViewHolder {
        View mView;

        public ItemViewTitleHolder(View itemView) {
            super(itemView);

            TextView mContentTv = itemView.findViewById(R.id.adapter_price_comparison_content_title_tv);
            mView = itemView.findViewById(R.id.adapter_price_comparison_content_title_view);
            // The caption text and color are fixed in the holder, so binding only adjusts width.
            mContentTv.setText("以下为各商品清单明细");
            mContentTv.setTextColor(Color.parseColor("#999999"));
        }
    }

    public class ItemViewLinesHolder extends RecyclerView.ViewHolder {
        View mView;

        public ItemViewLinesHolder(View itemView) {
            super(itemView);
            this.mView = itemView.findViewById(R.id.adapter_price_comparison_content_lines_view);
        }
    }

    /**
     * Casts to ItemViewHolder, so it may only be called for content rows, as the post in
     * onBindViewHolder does.
     */
    private void updateItemHeight(RecyclerView.ViewHolder holder, int position) {
        // 获取子项视图的高度
        int height = ((PriceComparisonContentAdapter.ItemViewHolder) holder).itemView.getHeight();

        // 将高度保存到Map中
        itemHeights.put(position, height);

        // 通知 mRecyclerLeft 的适配器刷新高度
        if (mRecyclerLeft.getAdapter() != null) {
            // Refreshes just the matching position in the other list, and only once that list has
            // an adapter.
            mRecyclerLeft.getAdapter().notifyItemChanged(position);
        }

    }
}
