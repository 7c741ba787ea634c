/*
 * Forwards a click on the order-details screen to one of five BusCustOrderDetailsActivity static
 * handlers, picked by the selector given at construction. This lets a single class back several
 * buttons that need only the activity and the clicked view.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

public final class OrderDetailsActionClickListener implements View.OnClickListener {
    public final int selector;
    public final BusCustOrderDetailsActivity activity;

    public OrderDetailsActionClickListener(BusCustOrderDetailsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 3 map to cancel confirm, add-process select, produce and flow confirm;
        // anything else, such as 4 or -1, goes to pay info.
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.forwardConfirmCancel(activity, view);
                break;
            case 1:
                BusCustOrderDetailsActivity.onAddProcessSelectClick(activity, view);
                break;
            case 2:
                BusCustOrderDetailsActivity.forwardProduceClick(activity, view);
                break;
            case 3:
                BusCustOrderDetailsActivity.forwardConfirmFlow(activity, view);
                break;
            default:
                BusCustOrderDetailsActivity.forwardPayInforClick(activity, view);
                break;
        }
    }
}
