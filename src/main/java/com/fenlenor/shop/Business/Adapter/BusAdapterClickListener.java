/*
 * Routes clicks to a static handler chosen by an integer kind, with the adapter and row position
 * fixed when the listener is made. Only kinds outside 0 to 4 do anything: they cast the adapter to
 * KfSwitchAdapter and call its category handler with the position and view.
 */
package com.fenlenor.shop.Business.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.Adapter.BusShowAddAdapter;
import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Home.Adapter.OrderChangeAdapter;
import com.fenlenor.shop.Mine.Adapter.uploadReportAdapter;
import com.fenlenor.shop.Yunxin.adapter.KfSwitchAdapter;

public final class BusAdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    /**
     * Parameter order is adapter, position, kind. The adapter must be a KfSwitchAdapter for any
     * kind that reaches the default branch.
     */
    public BusAdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    // Dispatches the click to the handler selected by kind
    @Override
    public final void onClick(View view) {
        int k = kind;
        int p = position;
        RecyclerView.Adapter a = adapter;
        switch (k) {
            case 0: break; // kinds 0-4 are built by nobody: these adapters handle their taps in place
            case 1: break;
            case 2: break;
            case 3: break;
            case 4: break;
            default: KfSwitchAdapter.dispatchKfCategoryClick((KfSwitchAdapter) a, p, view); break;
        }
    }
}
