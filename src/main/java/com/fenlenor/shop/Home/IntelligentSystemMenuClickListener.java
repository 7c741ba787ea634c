/*
 * Sends a click to one of three static IntelligentSystemActivity handlers, picked by the action
 * code given at construction, together with the activity and the clicked view.
 */
package com.fenlenor.shop.Home;

import android.view.View;

public final class IntelligentSystemMenuClickListener implements View.OnClickListener {
    public final int action;
    public final IntelligentSystemActivity activity;

    public IntelligentSystemMenuClickListener(IntelligentSystemActivity intelligentSystemActivity, int i) {
        this.action = i;
        this.activity = intelligentSystemActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        IntelligentSystemActivity intelligentSystemActivity = this.activity;
        // 0 calls confirmRequireSelection and 1 calls dismissCustSelect; any other code falls
        // through to onAddShopClick.
        switch (i) {
            case 0:
                IntelligentSystemActivity.confirmRequireSelection(intelligentSystemActivity, view);
                return;
            case 1:
                IntelligentSystemActivity.dismissCustSelect(intelligentSystemActivity, view);
                return;
            default:
                IntelligentSystemActivity.onAddShopClick(intelligentSystemActivity, view);
                return;
        }
    }
}
