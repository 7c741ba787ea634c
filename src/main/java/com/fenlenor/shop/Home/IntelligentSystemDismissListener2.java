/*
 * Runs when an IntelligentSystemActivity popup closes. It hands the window layout parameters
 * captured at construction to one of two static handlers, picked by the action code.
 */
package com.fenlenor.shop.Home;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class IntelligentSystemDismissListener2 implements PopupWindow.OnDismissListener {
    public final int action;
    public final IntelligentSystemActivity activity;
    /**
     * The same object given at construction is passed on unchanged on every dismiss.
     */
    public final WindowManager.LayoutParams params;

    public IntelligentSystemDismissListener2(IntelligentSystemActivity intelligentSystemActivity, WindowManager.LayoutParams layoutParams, int i) {
        this.action = i;
        this.activity = intelligentSystemActivity;
        this.params = layoutParams;
    }

    @Override
    public final void onDismiss() {
        int i = this.action;
        WindowManager.LayoutParams layoutParams = this.params;
        IntelligentSystemActivity intelligentSystemActivity = this.activity;
        // Code 0 calls restoreLeaveAlpha; any other value calls restoreCityAlpha.
        switch (i) {
            case 0:
                IntelligentSystemActivity.restoreLeaveAlpha(intelligentSystemActivity, layoutParams);
                return;
            default:
                IntelligentSystemActivity.restoreCityAlpha(intelligentSystemActivity, layoutParams);
                return;
        }
    }
}
