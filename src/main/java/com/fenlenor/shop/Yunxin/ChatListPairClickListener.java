package com.fenlenor.shop.Yunxin;

import android.view.View;

/**
 * Each instance carries one action kind, so one listener class can serve two buttons.
 */
public final class ChatListPairClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatListActivity activity;

    public ChatListPairClickListener(ChatListActivity chatListActivity, int kind) {
        this.kind = kind;
        this.activity = chatListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ChatListActivity chatListActivity = this.activity;
        // Only kind 0 goes to onFileSelectClick. Every other value reaches onEmojiDeleteClick, so a
        // new action needs its own case before default.
        switch (kind) {
            case 0:
                ChatListActivity.onFileSelectClick(chatListActivity, view);
                return;
            default:
                ChatListActivity.onEmojiDeleteClick(chatListActivity, view);
                return;
        }
    }
}
