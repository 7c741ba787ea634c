/*
 * Hands the window layout params back to MineFilesLoginActivity when a popup is dismissed, picking
 * the restore method by the kind fixed at construction.
 */
package com.fenlenor.shop.Mine;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class MineFilesDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;
    public final MineFilesLoginActivity activity;
    public final WindowManager.LayoutParams params;

    public MineFilesDismissListener(MineFilesLoginActivity mineFilesLoginActivity, WindowManager.LayoutParams layoutParams, int i) {
        this.kind = i;
        this.activity = mineFilesLoginActivity;
        this.params = layoutParams;
    }

    @Override
    public final void onDismiss() {
        int i = this.kind;
        WindowManager.LayoutParams layoutParams = this.params;
        MineFilesLoginActivity mineFilesLoginActivity = this.activity;
        // Kind 0 goes to restoreMoreWindow; every other value, whether 1, 2 or anything nonzero,
        // goes to restoreCityWindow.
        switch (i) {
            case 0:
                mineFilesLoginActivity.restoreMoreWindow(layoutParams);
                return;
            default:
                mineFilesLoginActivity.restoreCityWindow(layoutParams);
                return;
        }
    }
}
