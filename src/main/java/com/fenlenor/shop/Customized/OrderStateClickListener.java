/*
 * Each instance holds the activity and a code set once in the constructor, and onClick relays the
 * clicked view to the static forward method chosen by the code.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

// Routes clicks of BusCustOrderDetailsActivity's production, progress-toggle and quote buttons by code.
public final class OrderStateClickListener implements View.OnClickListener {
    public final int code;
    public final BusCustOrderDetailsActivity activity;

    public OrderStateClickListener(BusCustOrderDetailsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 are handled, and any other value returns without a call, so a wrong code
        // fails quietly.
        switch (this.code) {
            case 0:
                BusCustOrderDetailsActivity.forwardProduceClick(activity, view);
                return;
            case 1:
                BusCustOrderDetailsActivity.forwardCustStateClick(activity, view);
                return;
            case 2:
                BusCustOrderDetailsActivity.forwardAdditionQuote(activity, view);
                return;
            default:
                return;
        }
    }
}
