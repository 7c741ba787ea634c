/*
 * Each instance pairs the activity with a code fixed at construction, and onClick passes the
 * clicked view on to the static forward method that the code picks.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

// Routes clicks of BusCustOrderDetailsActivity's add-on and order-number copy buttons by code.
public final class OrderCopyClickListener implements View.OnClickListener {
    public final int code;
    public final BusCustOrderDetailsActivity activity;

    public OrderCopyClickListener(BusCustOrderDetailsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are handled here, and any other code is a silent no-op.
        switch (this.code) {
            case 0:
                BusCustOrderDetailsActivity.forwardAdditionClick(activity, view);
                return;
            case 1:
                BusCustOrderDetailsActivity.forwardCopyOrderSn(activity, view);
                return;
            default:
                return;
        }
    }
}
