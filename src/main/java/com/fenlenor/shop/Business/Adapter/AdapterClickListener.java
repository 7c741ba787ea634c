/*
 * Routes a row click from one of several RecyclerView adapters to that adapter's static click
 * handler. Each instance fixes an adapter, a row position and a kind when it is built. onClick
 * casts the adapter to the type that kind selects and passes on the position and the clicked view.
 */
package com.fenlenor.shop.Business.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Home.Adapter.SystemNormalAdapter;
import com.fenlenor.shop.Login.adapter.FilesAdapter;
import com.fenlenor.shop.Mine.Adapter.uploadReportAdapter;
import com.fenlenor.shop.Yunxin.adapter.KfSwitchAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;

    /**
     * The adapter must be of the type the chosen kind casts to, or onClick throws
     * ClassCastException.
     */
    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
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
            case 0: BusProductAdapter.onItemViewClick((BusProductAdapter) a, p, view); break;
            case 1: SystemNormalAdapter.forwardItemClick((SystemNormalAdapter) a, p, view); break;
            case 2: FilesAdapter.dispatchItemClick((FilesAdapter) a, p, view); break;
            case 3: break; // nothing builds kind 3: uploadReportAdapter handles its row taps itself (onShowClick)
            // Any kind outside 0 to 3, negative ones included, lands here.
            default: KfSwitchAdapter.dispatchKfItemClick((KfSwitchAdapter) a, p, view); break;
        }
    }
}
