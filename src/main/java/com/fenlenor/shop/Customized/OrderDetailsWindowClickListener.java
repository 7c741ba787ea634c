/*
 * Hands a click, with the order-details activity and a PopupWindow stored at construction, to one
 * of two popup handlers. The handler can then act on that specific window rather than looking one
 * up.
 */
package com.fenlenor.shop.Customized;

import android.view.View;
import android.widget.PopupWindow;

public final class OrderDetailsWindowClickListener implements View.OnClickListener {
    public final int selector;
    public final BusCustOrderDetailsActivity activity;
    public final PopupWindow window;

    public OrderDetailsWindowClickListener(BusCustOrderDetailsActivity activity, PopupWindow window, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 dismisses the add-state popup; any other value calls templatePupoClick with
        // the same activity and window.
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.dismissAddStatePopup(activity, window, view);
                break;
            default:
                BusCustOrderDetailsActivity.templatePupoClick(activity, window, view);
                break;
        }
    }
}
