/*
 * Sends clicks on SmartPriceComparisonActivity to one of two instance methods by selector.
 * Selector 0 calls togglePriceSort and any other value calls openShopRecommend, each receiving the
 * clicked view.
 */
package com.fenlenor.shop.Home;

import android.view.View;

/**
 * SmartPriceComparisonActivity 里按 selector 分派的点击监听
 * */
public final class SmartPriceClickListener implements View.OnClickListener {

    public final int selector;

    public final SmartPriceComparisonActivity activity;

    public SmartPriceClickListener(SmartPriceComparisonActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        SmartPriceComparisonActivity activity = this.activity;
        switch (selector) {
            case 0:
                activity.togglePriceSort(view);
                return;
            // Any selector other than 0, for example 1 or -1, takes this branch.
            default:
                activity.openShopRecommend(view);
        }
    }
}
