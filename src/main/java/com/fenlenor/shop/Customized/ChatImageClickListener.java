/*
 * Shares one click listener between two unrelated screens by holding untyped references and
 * casting them on click according to the selector. Selector 0 expects an order-details activity,
 * an EditText and a PopupWindow. Any other selector expects a ChatListAdapter, an IMMessage and an
 * ImageView.
 */
package com.fenlenor.shop.Customized;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.fenlenor.shop.Yunxin.adapter.ChatListAdapter;

public final class ChatImageClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object first;
    public final Object second;

    public ChatImageClickListener(Object target, Object first, Object second, int selector) {
        this.selector = selector;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // The casts happen only when the view is clicked, so arguments that don't match the
        // selector's expected types fail with a ClassCastException at click time, not at
        // construction.
        switch (selector) {
            case 0:
                BusCustOrderDetailsActivity.onInputConfirmClick((BusCustOrderDetailsActivity) target, (EditText) first, (PopupWindow) second, view);
                break;
            default:
                ChatListAdapter.toggleMessageChoice((ChatListAdapter) target, (IMMessage) first, (ImageView) second, view);
                break;
        }
    }
}
