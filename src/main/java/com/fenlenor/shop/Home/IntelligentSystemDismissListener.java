/*
 * Runs after a popup closes: it hands the activity and the LayoutParams given at construction to
 * one of two restore methods picked by selector. The handler receives the same LayoutParams
 * instance the caller stored here, so changes it makes apply to that object.
 */
package com.fenlenor.shop.Home;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 首页布局里面PopupWindow消失监听器
 * */
public final class IntelligentSystemDismissListener implements PopupWindow.OnDismissListener {

    public final int selector;

    public final IntelligentSystemActivity activity;

    public final WindowManager.LayoutParams params;

    public IntelligentSystemDismissListener(IntelligentSystemActivity activity, WindowManager.LayoutParams params, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onDismiss() {
        int selector = this.selector;
        WindowManager.LayoutParams params = this.params;
        IntelligentSystemActivity activity = this.activity;
        switch (selector) {
            case 0:
                IntelligentSystemActivity.restoreRestPupoAlpha(activity, params);
                return;
            // Any selector other than 0, such as 1 or -1, restores through restoreCustSelectAlpha.
            default:
                IntelligentSystemActivity.restoreCustSelectAlpha(activity, params);
        }
    }
}
