/*
 * Dispatches measure, send or addition clicks from the order-details screen to
 * BusCustOrderDetailsActivity. The selector chosen when the listener is created decides which
 * handler runs.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

public final class OrderDetailsToggleClickListener implements View.OnClickListener {
    public final int selector;
    public final BusCustOrderDetailsActivity activity;

    public OrderDetailsToggleClickListener(BusCustOrderDetailsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selectors 0 and 1 go to measure and send; every other value defaults to addition.
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.forwardMeasureClick(activity, view);
                break;
            case 1:
                BusCustOrderDetailsActivity.forwardSendClick(activity, view);
                break;
            default:
                BusCustOrderDetailsActivity.forwardAdditionClick(activity, view);
                break;
        }
    }
}
