/*
 * Sends a click to one of two static ChatListActivity handlers. The handler is chosen by the kind
 * fixed at construction, so one listener class can serve two views.
 */
package com.fenlenor.shop.Yunxin;

import android.view.View;

public final class ChatListPairAltClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatListActivity activity;

    public ChatListPairAltClickListener(ChatListActivity chatListActivity, int kind) {
        this.kind = kind;
        this.activity = chatListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ChatListActivity chatListActivity = this.activity;
        // Kind 0 calls exitChat. Every other value, not only 1, falls to onAddClick, so a new
        // action needs its own case before default.
        switch (kind) {
            case 0:
                ChatListActivity.exitChat(chatListActivity, view);
                return;
            default:
                ChatListActivity.onAddClick(chatListActivity, view);
                return;
        }
    }
}
