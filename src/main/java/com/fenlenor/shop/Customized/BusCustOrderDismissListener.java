/*
 * Hands a popup's dismissal back to BusCustOrderDetailsActivity, along with the window layout
 * params captured when the listener was built. The branch fixed at construction decides which of
 * two static handlers receives them.
 */
package com.fenlenor.shop.Customized;

import android.view.WindowManager;
import android.widget.PopupWindow;

// Routes popup dismissals of BusCustOrderDetailsActivity by branch.
public final class BusCustOrderDismissListener implements PopupWindow.OnDismissListener {
    public final int branch;
    public final BusCustOrderDetailsActivity activity;
    public final WindowManager.LayoutParams params;

    public BusCustOrderDismissListener(BusCustOrderDetailsActivity activity, WindowManager.LayoutParams params, int branch) {
        this.branch = branch;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams params = this.params;
        BusCustOrderDetailsActivity activity = this.activity;

        // Only branch 0 is special and goes to forwardCompleDismiss. Every other value, negatives
        // included, falls to confirmPupoDismiss.
        switch (this.branch) {
            case 0:
                BusCustOrderDetailsActivity.forwardCompleDismiss(activity, params);
                return;
            default:
                BusCustOrderDetailsActivity.confirmPupoDismiss(activity, params);
                return;
        }
    }
}
