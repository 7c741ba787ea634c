package com.fenlenor.shop.Business.Adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlenor.shop.Customized.BusCustOrderDetailsActivity;
import com.fenlenor.shop.Home.Adapter.popuTaxTateItem;
import com.fenlenor.shop.Yunxin.adapter.ChatListAdapter;

import java.util.List;

/**
 * Carries a target, a string and one extra argument whose type depends on kind: a String for kind
 * 0 and kinds 3 and above, a List for kind 1, and a ViewHolder for kind 2.
 */
public final class MultiArgClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final String text;
    public final Object extra;

    public MultiArgClickListener(Object target, String text, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.extra = extra;
    }

    // Dispatches the click to the handler selected by kind
    @Override
    public final void onClick(View view) {
        int k = kind;
        String t = text;
        Object e = extra;
        Object tgt = target;
        // A target or extra of the wrong type for the kind throws ClassCastException on click, not
        // at construction.
        switch (k) {
            case 0: break; // built by nobody: BusinessProWholeAdapter handles its label taps in place
            case 1: BusCustOrderDetailsActivity.confirmPupoClick((BusCustOrderDetailsActivity) tgt, t, (List) e, view); break;
            case 2: popuTaxTateItem.handleItemClick((popuTaxTateItem) tgt, t, (RecyclerView.ViewHolder) e, view); break;
            default: break; // built by nobody: ChatListAdapter opens its cards in place
        }
    }
}
