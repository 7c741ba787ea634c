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

        // Branch 0 forwards to forwardCustSureClick. Any other value goes to forwardSkipAbnormal,
        // and the clicked view is passed through unchanged.
        switch (this.branch) {
            case 0:
                BusCustOrderDetailsActivity.forwardCustSureClick(activity, view);
                return;
            default:
                BusCustOrderDetailsActivity.forwardSkipAbnormal(activity, view);
                return;
        }
    }
}
