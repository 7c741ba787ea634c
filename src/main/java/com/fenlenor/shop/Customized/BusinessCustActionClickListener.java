/*
 * Routes a view click to one of two static BusinessCustActivity popup-dismiss handlers. A selector
 * fixed at construction picks the handler, and the stored activity and the clicked view are passed
 * through.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

public final class BusinessCustActionClickListener implements View.OnClickListener {
    public final int selector;
    public final BusinessCustActivity activity;

    public BusinessCustActionClickListener(BusinessCustActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 picks the confirm popup; every other value, negatives included, falls to the
        // search popup.
        switch (selector) {
            case 0:
                BusinessCustActivity.dismissConfirmPopup(activity, view);
                break;
            default:
                BusinessCustActivity.dismissSearchPopup(activity, view);
                break;
        }
    }
}
