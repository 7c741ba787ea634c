/*
 * Routes a view click to one of three static handlers on Baseacivity subclasses, chosen by the
 * selector fixed at construction. The stored activity is cast to the handler's own activity type,
 * so it must match the selector or the cast throws ClassCastException on click.
 */
package com.fenlenor.shop.Home;

import android.view.View;

import com.fenlenor.shop.Base.Baseacivity;

/**
 *
 * 继承自Baseativity的子类定义的点击实现接口
 * */
public final class HistoryKnowledgeClickListener implements View.OnClickListener {

    public final int selector;

    public final Baseacivity activity;

    public HistoryKnowledgeClickListener(Baseacivity baseacivity, int selector) {
        this.selector = selector;
        this.activity = baseacivity;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        Baseacivity activity = this.activity;
        switch (selector) {
            case 0:
                HistoryImConversationActivity.handleBackClick((HistoryImConversationActivity) activity, view);
                return;
            case 1:
                IntelligentQuotationActivity.forwardCategoryBackClick((IntelligentQuotationActivity)activity, view);
                return;
            // Any selector other than 0 or 1, for example 2 or -1, lands here and needs a
            // KnowledgeDetailsActivity.
            default:
                KnowledgeDetailsActivity.onZanClick((KnowledgeDetailsActivity)activity, view);
        }
    }
}
