/*
 * Defers one call to HomePageFragment.runKingHeadLayout. The constructor captures the fragment,
 * the king entry, the position, the adapter, the span index and the view holder, and run passes
 * them on unchanged and in that same order. Nothing is recomputed when the task runs, so the call
 * sees whatever state those objects hold at that moment.
 */
package com.fenlenor.shop.Home.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Adapter.HomeCateGroyAdapter;
import com.fenlenor.shop.Home.Bean.HomeInfoBean;

/**
 * Packs the arguments of HomePageFragment.runKingHeadLayout so the call can be handed over as a
 * Runnable and run later.
 */
public final class KingCateUpdater implements Runnable {
    /**
     * All six fields are public and final, so the captured arguments cannot be replaced after
     * construction.
     */
    public final HomePageFragment fragment;
    public final HomeInfoBean.King king;
    public final int position;
    public final HomeCateGroyAdapter adapter;
    public final int spanIndex;
    public final RecyclerView.ViewHolder viewHolder;

    public KingCateUpdater(HomePageFragment fragment, HomeInfoBean.King king, int position, HomeCateGroyAdapter adapter, int spanIndex, RecyclerView.ViewHolder viewHolder) {
        this.fragment = fragment;
        this.king = king;
        this.position = position;
        this.adapter = adapter;
        this.spanIndex = spanIndex;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        HomePageFragment.runKingHeadLayout(this.fragment, this.king, this.position, this.adapter, this.spanIndex, this.viewHolder);
    }
}
