/*
 * Each instance binds the activity to one fixed code, and on a click it calls the matching static
 * forward method of the activity with the clicked view and does nothing else.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

// Routes clicks of BusCustOrderDetailsActivity's back, confirm-flow and delivery buttons by code.
public final class OrderNavClickListener implements View.OnClickListener {
    public final int code;
    public final BusCustOrderDetailsActivity activity;

    public OrderNavClickListener(BusCustOrderDetailsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Code 1 sends the delivery click and code 2 the confirm-flow click, and other codes are
        // ignored.
        switch (this.code) {
            case 0:
                BusCustOrderDetailsActivity.forwardBackClick(activity, view);
                return;
            case 1:
                BusCustOrderDetailsActivity.forwardSendClick(activity, view);
                return;
            case 2:
                BusCustOrderDetailsActivity.forwardConfirmFlow(activity, view);
                return;
            default:
                return;
        }
    }
}
