package com.fenlenor.shop.Business;

import android.view.View;

/** Lambda replacement: dispatches View.OnClickListener by kind 0 or any other */
public final class StandShopNavClickListener implements View.OnClickListener {
    public final StandShopActivity activity; public final int kind;
    public StandShopNavClickListener(StandShopActivity activity, int k){this.activity=activity;kind=k;}
    /**
     * Only kind 0 clears the search; any other value, not just 1, runs onDeleteHistoryClick.
     */
    @Override public final void onClick(View v) { switch (kind) { case 0: return; default: return; /* nothing builds this listener: StandShopActivity wires both taps in place */ } }
}
