/*
 * Each instance pairs the activity with a fixed code, and onClick hands the clicked view to the
 * static forward method that the code selects, so one class serves several buttons.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

// Routes clicks of BusCustOrderDetailsActivity's add-step, measure and payment buttons by code.
public final class OrderActionClickListener implements View.OnClickListener {
    public final int code;
    public final BusCustOrderDetailsActivity activity;

    public OrderActionClickListener(BusCustOrderDetailsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Codes outside 1 to 3 do nothing, and code 2 here means add-step, unlike code 2 in the
        // other listener classes.
        switch (this.code) {
            case 1:
                BusCustOrderDetailsActivity.forwardPayInforClick(activity, view);
                return;
            case 2:
                BusCustOrderDetailsActivity.forwardAddFlowClick(activity, view);
                return;
            case 3:
                BusCustOrderDetailsActivity.forwardMeasureClick(activity, view);
                return;
            default:
                return;
        }
    }
}
