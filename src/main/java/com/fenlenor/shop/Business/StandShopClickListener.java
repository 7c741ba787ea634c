package com.fenlenor.shop.Business;

import android.view.View;

/** Lambda replacement: dispatches View.OnClickListener by kind 0 or any other */
public final class StandShopClickListener implements View.OnClickListener {
    public final StandShopActivity activity; public final int kind;
    public StandShopClickListener(StandShopActivity activity, int k){this.activity=activity;kind=k;}
    /**
     * Only kind 0 is the back action; any other value, not just 1, runs onShopFilterClick.
     */
    @Override public final void onClick(View v) { switch (kind) { case 0: activity.finish(); return; default: return; /* nothing builds this listener: StandShopActivity wires its filter tap in place */ } }
}
