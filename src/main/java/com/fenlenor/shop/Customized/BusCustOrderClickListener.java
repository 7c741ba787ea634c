package com.fenlenor.shop.Customized;

import android.view.View;

// Routes clicks of BusCustOrderDetailsActivity by branch.
public final class BusCustOrderClickListener implements View.OnClickListener {
    public final int branch;
    public final BusCustOrderDetailsActivity activity;

    public BusCustOrderClickListener(BusCustOrderDetailsActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BusCustOrderDetailsActivity activity = this.activity;

        // Branch 0 forwards to forwardOnClick. Any other value goes to onOrderClick, and the
        // clicked view is passed through unchanged.
        switch (this.branch) {
            case 0:
                BusCustOrderDetailsActivity.forwardOnClick(activity, view);
                return;
            default:
                BusCustOrderDetailsActivity.onOrderClick(activity, view);
                return;
        }
    }
}
