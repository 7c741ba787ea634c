/*
 * Popup dismiss handler that passes saved window layout params back to FilesLoginActivity. The int
 * given at construction picks which reset routine runs.
 */
package com.fenlenor.shop.Login;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class LoginDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final FilesLoginActivity activity;
    /**
     * Captured at construction and handed unchanged to whichever reset method runs.
     */
    public final WindowManager.LayoutParams params;

    public LoginDismissListener(FilesLoginActivity filesLoginActivity, WindowManager.LayoutParams layoutParams, int i) {
        this.type = i;
        this.activity = filesLoginActivity;
        this.params = layoutParams;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        int i = this.type;
        WindowManager.LayoutParams layoutParams = this.params;
        FilesLoginActivity filesLoginActivity = this.activity;
        // Type 0 calls resetCityPopuParams; every other value, negatives included, calls
        // resetMorePopuParams.
        switch (i) {
            case 0:
                filesLoginActivity.resetCityPopuParams(layoutParams);
                return;
            default:
                filesLoginActivity.resetMorePopuParams(layoutParams);
                return;
        }
    }
}
