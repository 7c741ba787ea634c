/*
 * Dispatches one of three order-details clicks (back, addition quote or proofing) to the matching
 * BusCustOrderDetailsActivity static method, according to a selector set at construction.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

public final class OrderDetailsSwitchClickListener implements View.OnClickListener {
    public final int selector;
    public final BusCustOrderDetailsActivity activity;

    public OrderDetailsSwitchClickListener(BusCustOrderDetailsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 and 1 map to back and addition quote; any remaining value, out-of-range ones included,
        // triggers proofing.
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.forwardBackClick(activity, view);
                break;
            case 1:
                BusCustOrderDetailsActivity.forwardAdditionQuote(activity, view);
                break;
            default:
                BusCustOrderDetailsActivity.forwardProofingClick(activity, view);
                break;
        }
    }
}
