/*
 * Sends an order-details click, along with the clicked view, to either the CopyOrderSn handler or
 * the install handler of BusCustOrderDetailsActivity, as the constructor's selector dictates.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

public final class OrderDetailsSimpleClickListener implements View.OnClickListener {
    public final int selector;
    public final BusCustOrderDetailsActivity activity;

    public OrderDetailsSimpleClickListener(BusCustOrderDetailsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches the copy handler; every other selector value goes to install.
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.forwardCopyOrderSn(activity, view);
                break;
            default:
                BusCustOrderDetailsActivity.forwardInstallClick(activity, view);
                break;
        }
    }
}
