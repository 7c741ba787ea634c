/*
 * Routes order-details navigation clicks to one of four BusCustOrderDetailsActivity static
 * methods. A selector fixed in the constructor picks the method, which receives the activity and
 * the clicked view.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

public final class OrderDetailsNavClickListener implements View.OnClickListener {
    public final int selector;
    public final BusCustOrderDetailsActivity activity;

    public OrderDetailsNavClickListener(BusCustOrderDetailsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 dismisses the add-process popup, 1 adds a flow and 2 handles a nav item; any other
        // value, not only 3, falls through to the nav menu handler.
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.dismissAddProcessClick(activity, view);
                break;
            case 1:
                BusCustOrderDetailsActivity.forwardAddFlowClick(activity, view);
                break;
            case 2:
                BusCustOrderDetailsActivity.onNavItemClick(activity, view);
                break;
            default:
                BusCustOrderDetailsActivity.onNavMenuClick(activity, view);
                break;
        }
    }
}
