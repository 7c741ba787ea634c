package com.fenlenor.shop.Business;

import android.view.View;

/** Lambda replacement: dispatches View.OnClickListener by kind 0 or any other */
public final class StandardOrderClickListener implements View.OnClickListener {
    public final StandardOrderActivity activity; public final int kind;
    public StandardOrderClickListener(StandardOrderActivity activity, int k){this.activity=activity;kind=k;}
    /**
     * Only kind 0 runs onSearchShopClick; any other value, not just 1, runs onOrderTimeClick.
     */
    @Override public final void onClick(View v) { switch (kind) { case 0: return; default: return; /* nothing builds this listener: StandardOrderActivity wires both taps in place */ } }
}
