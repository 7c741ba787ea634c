/*
 * Passes a click, with the stored activity and PopupWindow, to one of two BusinessCustActivity
 * confirm handlers. The selector, fixed at construction, picks which one runs.
 */
package com.fenlenor.shop.Customized;

import android.view.View;
import android.widget.PopupWindow;

public final class BusinessCustWindowClickListener implements View.OnClickListener {
    public final int selector;
    public final BusinessCustActivity activity;
    public final PopupWindow window;

    public BusinessCustWindowClickListener(BusinessCustActivity activity, PopupWindow window, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 runs the state confirm; any other value runs the template confirm, so one
        // class serves both popups.
        switch (selector) {
            case 0:
                BusinessCustActivity.onStateConfirmClick(activity, window, view);
                break;
            default:
                BusinessCustActivity.onTemplateConfirm(activity, window, view);
                break;
        }
    }
}
