/*
 * Serves three screens with one listener: target and extra are stored as Object and cast on click
 * to the types the selector implies. Selector 0 closes a skip popup on the order-details screen,
 * and 1 passes an IntellSystemAdapter and its ViewHolder to the parity handler. Any other value
 * opens details from a RecommmendAdapter with a JSONObject item.
 */
package com.fenlenor.shop.Customized;

import android.view.View;
import android.widget.PopupWindow;

import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Home.Adapter.RecommmendAdapter;

import org.json.JSONObject;

public final class OrderDetailsPopupClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object extra;

    public OrderDetailsPopupClickListener(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // A mismatch between the selector and the argument types shows up only as a
        // ClassCastException once the view is clicked.
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.dismissSkipPopup((BusCustOrderDetailsActivity) target, (PopupWindow) extra, view);
                break;
            case 1:
                IntellSystemAdapter.dispatchParityClick((IntellSystemAdapter) target, (IntellSystemAdapter.ViewHolder) extra, view);
                break;
            default:
                RecommmendAdapter.startDetailsActivity((RecommmendAdapter) target, (JSONObject) extra, view);
                break;
        }
    }
}
