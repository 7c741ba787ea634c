/*
 * Turns one click into one of a few actions chosen by kind, using two untyped payloads whose
 * meaning depends on that kind. StandShopAdapter uses kind 0, with itself as first and the row's
 * JSONObject as second, to open that item's detail screen. Kind 1 casts second to a PopupWindow
 * and dismisses it.
 */
package com.fenlenor.shop.Business.Adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.fenlenor.shop.Business.StandardOrderActivity;
import com.fenlenor.shop.Customized.Adapter.BusCustWholeAdapter;
import com.fenlenor.shop.Customized.BusCustOrderDetailsActivity;
import com.fenlenor.shop.Home.Adapter.PriceComparisonTitleAdapter;

import org.json.JSONObject;

public final class PopupClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind comes first here, unlike in the position-based listeners. The casts in onClick decide
     * what first and second must be.
     */
    public PopupClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Dispatches the click to the handler selected by kind
    @Override
    public final void onClick(View view) {
        int k = kind;
        Object s = second;
        Object f = first;
        switch (k) {
            case 0: StandShopAdapter.onItemClick((StandShopAdapter) f, (JSONObject) s, view); break;
            case 1: ((PopupWindow) s).dismiss(); break; // kinds 1-4 are built by nobody; the screens handle these taps in place
            case 2: break;
            case 3: break;
            default: break;
        }
    }
}
