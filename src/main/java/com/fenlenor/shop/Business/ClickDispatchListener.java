package com.fenlenor.shop.Business;

import android.view.View;
import android.widget.ImageView;

import com.fenlenor.shop.Home.Adapter.IntellSystemAdapter;
import com.fenlenor.shop.Im.bean.IMOrderBean;
import com.fenlenor.shop.Yunxin.ChatListActivity;

import java.util.List;

/** Lambda replacement: dispatches View.OnClickListener by kind 0, 1 or any other */
public final class ClickDispatchListener implements View.OnClickListener {
    public final Object owner, firstArg, secondArg;
    public final int kind;
    public ClickDispatchListener(Object owner, Object firstArg, Object secondArg, int kind){this.owner=owner;this.firstArg=firstArg;this.secondArg=secondArg;this.kind=kind;}
    /**
     * Any kind other than 0 or 1 falls through to the chat order handler, so firstArg and
     * secondArg must fit that branch's casts or a ClassCastException is thrown.
     */
    @Override public final void onClick(View v) {
        switch (kind) {
            case 0: return; // kinds 0 and 1 are built by nobody: ChangeShopInfoActivity and IntellSystemAdapter handle these taps in place
            case 1: return;
            default: ChatListActivity.onOrderSendClick((ChatListActivity) owner, (String) firstArg, (IMOrderBean) secondArg, v); return;
        }
    }
}
