/*
 * Each instance stores the activity and an immutable code, and onClick forwards the clicked view
 * to the activity's static method chosen by that code.
 */
package com.fenlenor.shop.Customized;

import android.view.View;

// Routes clicks of BusCustOrderDetailsActivity's installation, receiver-copy and proofing buttons by code.
public final class OrderFlowClickListener implements View.OnClickListener {
    public final int code;
    public final BusCustOrderDetailsActivity activity;

    public OrderFlowClickListener(BusCustOrderDetailsActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Numbering starts at 2 here, so codes 0 and 1, like any other unlisted code, fall to
        // default and do nothing.
        switch (this.code) {
            case 2:
                BusCustOrderDetailsActivity.forwardInstallClick(activity, view);
                return;
            case 3:
                BusCustOrderDetailsActivity.forwardCopyReceiver(activity, view);
                return;
            case 4:
                BusCustOrderDetailsActivity.forwardProofingClick(activity, view);
                return;
            default:
                return;
        }
    }
}
