/*
 * Sends a click to one of three static ChatListActivity handlers. The handler is picked by the
 * kind stored at construction, so one listener class is shared by three views with different
 * actions.
 */
package com.fenlenor.shop.Yunxin;

import android.view.View;

public final class ChatListTripleOtherClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatListActivity activity;

    public ChatListTripleOtherClickListener(ChatListActivity chatListActivity, int kind) {
        this.kind = kind;
        this.activity = chatListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ChatListActivity chatListActivity = this.activity;
        // Kind 0 calls onEmojiClick and kind 1 calls onImageSelectClick. Any other value, not just
        // 2, lands on onOrderCloseClick, so new actions need their own case first.
        switch (kind) {
            case 0:
                ChatListActivity.onEmojiClick(chatListActivity, view);
                return;
            case 1:
                ChatListActivity.onImageSelectClick(chatListActivity, view);
                return;
            default:
                ChatListActivity.onOrderCloseClick(chatListActivity, view);
                return;
        }
    }
}
