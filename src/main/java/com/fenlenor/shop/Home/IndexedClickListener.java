/*
 * Lets one click listener class serve five handlers across the home screens: the selector picks
 * the handler, and the stored callback is cast to what that handler needs. The field is typed
 * KeyEvent.Callback because both activities and views implement it, which lets case 3 carry a
 * LinearLayout instead of an activity.
 */
package com.fenlenor.shop.Home;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 首页布局里点击
 * */
public final class IndexedClickListener implements View.OnClickListener {

    public final int selector;

    public final KeyEvent.Callback callback;

    public IndexedClickListener(KeyEvent.Callback callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        KeyEvent.Callback callback = this.callback;
        switch (selector) {
            case 0:
                EgRuleDetailsActivity.onBackClick((EgRuleDetailsActivity)callback, view);
                return;
            case 1:
                IntelligentQuotationActivity.forwardSpuNameClick((IntelligentQuotationActivity)callback, view);
                return;
            case 2:
                KnowledgeActivity.dismissPopuAndSelectTab((KnowledgeActivity)callback, view);
                return;
            case 3:
                SmartPriceComparisonActivity.hideLayout((LinearLayout)callback, view);
                return;
            // Selectors 4 and above, and negative ones, all end up here and need a
            // SmartPriceComparisonActivity.
            default:
                SmartPriceComparisonActivity.sortByLevel((SmartPriceComparisonActivity)callback, view);
        }
    }
}
