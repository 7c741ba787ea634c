/*
 * Calls one of two static ShoppingDetailsActivity dispatchers when a popup closes, passing the
 * activity and the window layout parameters captured at construction.
 */
package com.fenlenor.shop.Home;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class ShoppingDetailsPopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Set once at construction, so a given listener always takes the same branch.
     */
    public final int action;
    public final ShoppingDetailsActivity activity;
    /**
     * Held by reference and passed on unchanged, so the dispatcher receives the very object the
     * caller supplied.
     */
    public final WindowManager.LayoutParams params;

    public ShoppingDetailsPopupDismissListener(ShoppingDetailsActivity shoppingDetailsActivity, WindowManager.LayoutParams layoutParams, int i) {
        this.action = i;
        this.activity = shoppingDetailsActivity;
        this.params = layoutParams;
    }

    @Override
    public final void onDismiss() {
        int i = this.action;
        WindowManager.LayoutParams layoutParams = this.params;
        ShoppingDetailsActivity shoppingDetailsActivity = this.activity;
        // Only 0 selects dispatchCanumPupoDismiss. Every other code calls dispatchShowTipsDismiss.
        switch (i) {
            case 0:
                ShoppingDetailsActivity.dispatchCanumPupoDismiss(shoppingDetailsActivity, layoutParams);
                return;
            default:
                ShoppingDetailsActivity.dispatchShowTipsDismiss(shoppingDetailsActivity, layoutParams);
                return;
        }
    }
}
