/*
 * Horizontal list layout that, after the normal pass, gives every item an equal share of the list
 * width so all items fit across it without scrolling.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullScreenLayoutManager extends LinearLayoutManager {
    public FullScreenLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        int itemCount = getItemCount();
        if (itemCount == 0) return;//没有条目数时注意报错
        // Integer division drops the remainder: a width of 1000 with 3 items gives 333 each,
        // leaving 1 pixel unused.
        int itemWidth = getWidth() / itemCount;//每个条目的宽度设置为父容器宽度/条目数  完美占满全屏
        // 此处循环遍历设置每个条目的宽度
        for (int i = 0; i < itemCount; i++) {
            // Fetches a view for every position, not only those already laid out.
            View view = recycler.getViewForPosition(i);//通过循环得到getItemCount个view
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;//修改每个item的Width 实现条目等宽
            view.setLayoutParams(layoutParams);
        }
    }
}
