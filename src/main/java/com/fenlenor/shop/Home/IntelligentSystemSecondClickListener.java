/*
 * Dispatches clicks on IntelligentSystemActivity controls to one of three static handlers:
 * selector 0 calls switchToCustTab, 1 calls confirmTaxRate, and any other value calls exitQuote.
 * Each handler gets the activity stored at construction together with the clicked view, and the
 * typed field means no cast is involved.
 */
package com.fenlenor.shop.Home;

import android.view.View;

/**
 * IntelligentSystemActivity 里按 selector 分派的点击监听
 * */
public final class IntelligentSystemSecondClickListener implements View.OnClickListener {

    public final int selector;

    public final IntelligentSystemActivity activity;

    public IntelligentSystemSecondClickListener(IntelligentSystemActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        IntelligentSystemActivity activity = this.activity;
        switch (selector) {
            case 0:
                IntelligentSystemActivity.switchToCustTab(activity, view);
                return;
            case 1:
                IntelligentSystemActivity.confirmTaxRate(activity, view);
                return;
            // Values such as 2, 7 or -1 all reach this branch.
            default:
                IntelligentSystemActivity.exitQuote(activity, view);
        }
    }
}
