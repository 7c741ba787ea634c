/*
 * Forwards a click to OrderActivity: action code 0 calls doCloseAdressAdd and any other code calls
 * doConfirmChangeAdress, each with the clicked view.
 */
package com.fenlenor.shop.Home;

import android.view.View;

public final class OrderButtonClickListener implements View.OnClickListener {
    public final int action;
    public final OrderActivity activity;

    public OrderButtonClickListener(OrderActivity orderActivity, int i) {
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
                orderActivity.doCloseAdressAdd(view);
                return;
            default:
                orderActivity.doConfirmChangeAdress(view);
                return;
        }
    }
}
