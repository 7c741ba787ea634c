/*
 * Forwards a popup's dismissal to one of two static methods of AdditionalActivity, passing the
 * stored activity and window layout parameters. Kind 0 calls restoreWindowHorDelete, and any other
 * value calls restoreWindowNextPopup. All three fields are set once, in the constructor.
 */
package com.fenlenor.shop.Business;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class AdditionalDismissListener implements PopupWindow.OnDismissListener {
    // selects which dismiss handler of AdditionalActivity is called
    public final int kind;
    public final AdditionalActivity activity;
    public final WindowManager.LayoutParams params;

    public AdditionalDismissListener(AdditionalActivity activity, WindowManager.LayoutParams layoutParams, int i) {
        this.kind = i;
        this.activity = activity;
        this.params = layoutParams;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                AdditionalActivity.restoreWindowHorDelete(this.activity, this.params);
                return;
            default:
                AdditionalActivity.restoreWindowNextPopup(this.activity, this.params);
                return;
        }
    }
}
