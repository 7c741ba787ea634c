/*
 * Routes clicks for the quotation, knowledge, main and price-comparison screens by selector. The
 * stored activity is cast to the screen type of the chosen branch. Two branches act on the
 * activity directly rather than through a static helper.
 */
package com.fenlenor.shop.Home;

import android.view.View;

import com.fenlenor.shop.Base.Baseacivity;

/**
 * Baseacivity的子类里有关quotation及knowledge的onclick接口实现
 * */
public final class QuotationKnowledgeClickListener implements View.OnClickListener {

    public final int selector;

    public final Baseacivity activity;

    public QuotationKnowledgeClickListener(Baseacivity baseacivity, int selector) {
        this.selector = selector;
        this.activity = baseacivity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Baseacivity activity = this.activity;
        switch (selector) {
            case 0:
                ((IntelligentQuotationActivity)activity).lin_intelligent_sure.callOnClick();
                return;
            case 1:
                ((KnowledgeDetailsActivity)activity).finish();
                return;
            case 2:
                MainActivity.relayOnClickLambda((MainActivity)activity, view);
                return;
            default:
                ((SmartPriceComparisonActivity)activity).closeActivity(view);
        }
    }
}
