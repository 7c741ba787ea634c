/*
 * Routes a click to one of two static IntelligentSystemActivity handlers, chosen by the action
 * code fixed at construction, and passes the activity and the clicked view.
 */
package com.fenlenor.shop.Home;

import android.view.View;

public final class IntelligentSystemClickListener2 implements View.OnClickListener {
    public final int action;
    public final IntelligentSystemActivity activity;

    public IntelligentSystemClickListener2(IntelligentSystemActivity intelligentSystemActivity, int i) {
        this.action = i;
        this.activity = intelligentSystemActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        IntelligentSystemActivity intelligentSystemActivity = this.activity;
        // Code 0 calls dismissRequire; every other code, not just 1, goes to resetQuoteClick.
        switch (i) {
            case 0:
                IntelligentSystemActivity.dismissRequire(intelligentSystemActivity, view);
                return;
            default:
                IntelligentSystemActivity.resetQuoteClick(intelligentSystemActivity, view);
                return;
        }
    }
}
