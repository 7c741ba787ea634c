package com.fenlenor.shop.Home.fragment;

import androidx.recyclerview.widget.r_2;

import com.fenlenor.shop.Home.Adapter.HomeCateGroyAdapter;
import com.fenlenor.shop.Home.Bean.HomeInfoBean;

/**
 * Packs the arguments of HomePageFragment$9.runKingHeadLayout so the call can be handed over as a
 * Runnable and run later.
 */
public final class KingCateUpdater implements Runnable {
    public final HomePageFragment$9 fragment;
    public final HomeInfoBean.King king;
    /**
     * position and spanIndex are copied when the object is built, so run() uses those values, not
     * any later ones.
     */
    public final int position;
    public final HomeCateGroyAdapter adapter;
    public final int spanIndex;
    public final r_2 viewHolder;

    public KingCateUpdater(HomePageFragment$9 fragment, HomeInfoBean.King king, int position, HomeCateGroyAdapter adapter, int spanIndex, r_2 viewHolder) {
        this.fragment = fragment;
        this.king = king;
        this.position = position;
        this.adapter = adapter;
        this.spanIndex = spanIndex;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void run() {
        HomePageFragment$9.runKingHeadLayout(this.fragment, this.king, this.position, this.adapter, this.spanIndex, this.viewHolder);
    }
}
