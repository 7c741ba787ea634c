/*
 * Runs when an order-details PopupWindow closes. It hands the activity and the window layout
 * params captured at construction to one of two alpha-restore methods.
 */
package com.fenlenor.shop.Customized;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class OrderDetailsDismissListener implements PopupWindow.OnDismissListener {
    public final int selector;
    public final BusCustOrderDetailsActivity activity;
    public final WindowManager.LayoutParams params;

    public OrderDetailsDismissListener(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams params, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onDismiss() {
        // Selector 0 restores after the add-process popup; every other value restores after the
        // delete popup.
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.restoreAddProcessAlpha(activity, params);
                break;
            default:
                BusCustOrderDetailsActivity.restoreAlphaOnDeleteDismiss(activity, params);
                break;
        }
    }
}
