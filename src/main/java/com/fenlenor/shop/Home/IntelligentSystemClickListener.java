/*
 * Forwards clicks to one of three static handlers on IntelligentSystemActivity, passing the stored
 * activity and the clicked view. Selector 0 goes to switchToSpuTab, 1 to dismissTaxRate, and every
 * other value to confirmCity. Because the activity field is already typed, no cast can fail here.
 */
package com.fenlenor.shop.Home;

import android.view.View;

/**
 * 首页布局的View.OnClickListener的独立实现
 * */
public final class IntelligentSystemClickListener implements View.OnClickListener {

    public final int selector;

    public final IntelligentSystemActivity activity;

    public IntelligentSystemClickListener(IntelligentSystemActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        IntelligentSystemActivity activity = this.activity;
        switch (selector) {
            case 0:
                IntelligentSystemActivity.switchToSpuTab(activity, view);
                return;
            case 1:
                IntelligentSystemActivity.dismissTaxRate(activity, view);
                return;
            default:
                IntelligentSystemActivity.confirmCity(activity, view);
        }
    }
}
