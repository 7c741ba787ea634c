/*
 * Sends a click to one of three static ChatListActivity handlers. The handler is selected by the
 * kind fixed when the listener is built, so a single class covers three separate views.
 */
package com.fenlenor.shop.Yunxin;

import android.view.View;

public final class ChatListTripleClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatListActivity activity;

    public ChatListTripleClickListener(ChatListActivity chatListActivity, int kind) {
        this.kind = kind;
        this.activity = chatListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ChatListActivity chatListActivity = this.activity;
        // Kinds 0 and 1 have their own cases. Kind 2 or any other value goes to
        // onMerchandiseCloseClick, so a fourth action needs a case before default.
        switch (kind) {
            case 0:
                ChatListActivity.onKfListClick(chatListActivity, view);
                return;
            case 1:
                ChatListActivity.onSendClick(chatListActivity, view);
                return;
            default:
                ChatListActivity.onMerchandiseCloseClick(chatListActivity, view);
                return;
        }
    }
}
