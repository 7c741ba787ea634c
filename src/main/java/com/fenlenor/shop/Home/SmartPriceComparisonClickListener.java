/*
 * Routes a click on SmartPriceComparisonActivity: code 0 calls dismissPopupWindow and any other
 * code calls showStandardPopup, each with the clicked view.
 */
package com.fenlenor.shop.Home;

import android.view.View;

public final class SmartPriceComparisonClickListener implements View.OnClickListener {
    public final int action;
    public final SmartPriceComparisonActivity activity;

    public SmartPriceComparisonClickListener(SmartPriceComparisonActivity smartPriceComparisonActivity, int i) {
        this.action = i;
        this.activity = smartPriceComparisonActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SmartPriceComparisonActivity smartPriceComparisonActivity = this.activity;
        // The code is fixed at construction, so one instance always runs the same handler.
        switch (i) {
            case 0:
                smartPriceComparisonActivity.dismissPopupWindow(view);
                return;
            default:
                smartPriceComparisonActivity.showStandardPopup(view);
                return;
        }
    }
}
