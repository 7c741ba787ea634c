/*
 * Forwards a click to OrderActivity: action code 0 calls doShowChangeAdressPopup and any other
 * code calls doCloseChangeAdress, each with the clicked view.
 */
package com.fenlenor.shop.Home;

import android.view.View;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int action;
    public final OrderActivity activity;

    public OrderActionClickListener(OrderActivity orderActivity, int i) {
        this.action = i;
        this.activity = orderActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        OrderActivity orderActivity = this.activity;
        // The code is fixed at construction, so one instance always runs the same handler.
        switch (i) {
            case 0:
                orderActivity.doShowChangeAdressPopup(view);
                return;
            default:
                orderActivity.doCloseChangeAdress(view);
                return;
        }
    }
}
