/*
 * Closes a PopupWindow on tap. Kind 0 dismisses it directly, and any other kind passes the popup
 * and tapped view to ChatListActivity.dismissShoppingPopup.
 */
package com.fenlenor.shop.Business;

import android.view.View;
import android.widget.PopupWindow;

import com.fenlenor.shop.Yunxin.ChatListActivity;

/** Lambda replacement: dispatches View.OnClickListener by kind 0 or any other */
public final class PopupClickListener implements View.OnClickListener {
    public final PopupWindow popup; public final int kind;
    public PopupClickListener(PopupWindow p, int k){popup=p;kind=k;}
    @Override public final void onClick(View v) { switch (kind) { case 0: popup.dismiss(); return; default: ChatListActivity.dismissShoppingPopup(popup, v); return; } }
}
