/*
 * Calls one of two ShoppingDetailsActivity instance handlers when a popup closes, passing along
 * the window layout parameters captured at construction.
 */
package com.fenlenor.shop.Home;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class ShoppingDetailsDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Set once at construction, so a given listener always takes the same branch.
     */
    public final int action;
    public final ShoppingDetailsActivity activity;
    /**
     * Held by reference and passed on unchanged, so the handler receives the very object the
     * caller supplied.
     */
    public final WindowManager.LayoutParams params;

    public ShoppingDetailsDismissListener(ShoppingDetailsActivity shoppingDetailsActivity, WindowManager.LayoutParams layoutParams, int i) {
        this.action = i;
        this.activity = shoppingDetailsActivity;
        this.params = layoutParams;
    }

    @Override
    public final void onDismiss() {
        int i = this.action;
        WindowManager.LayoutParams layoutParams = this.params;
        ShoppingDetailsActivity shoppingDetailsActivity = this.activity;
        // Only 0 selects onMoreRemarkDismiss. Any other code calls onShowCalcularDismiss.
        switch (i) {
            case 0:
                shoppingDetailsActivity.onMoreRemarkDismiss(layoutParams);
                return;
            default:
                shoppingDetailsActivity.onShowCalcularDismiss(layoutParams);
                return;
        }
    }
}
