/*
 * Restores the order details window when a popup closes: on dismiss it sets the stored window
 * attributes' alpha back to 1, adds the dim-behind flag and applies the attributes to the
 * activity's window.
 */
package com.fenlenor.shop.Mine;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class BuyOrderDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final BuyOrderDetailsActivity activity;
    public final WindowManager.LayoutParams params;

    public BuyOrderDismissListener(BuyOrderDetailsActivity buyOrderDetailsActivity, WindowManager.LayoutParams layoutParams, int i) {
        this.kind = i;
        this.activity = buyOrderDetailsActivity;
        this.params = layoutParams;
    }

    @Override
    public final void onDismiss() {
        int i = this.kind;
        WindowManager.LayoutParams layoutParams = this.params;
        BuyOrderDetailsActivity buyOrderDetailsActivity = this.activity;
        // Every value of kind, 0 or otherwise, runs the same three steps, so the kind passed to
        // the constructor does not change the outcome.
        switch (i) {
            case 0:
                layoutParams.alpha = 1f; buyOrderDetailsActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); buyOrderDetailsActivity.getWindow().setAttributes(layoutParams);
                return;
            default:
                layoutParams.alpha = 1f; buyOrderDetailsActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); buyOrderDetailsActivity.getWindow().setAttributes(layoutParams);
                return;
        }
    }
}
