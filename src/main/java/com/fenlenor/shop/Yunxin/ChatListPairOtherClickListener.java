/*
 * Sends a click to one of two static ChatListActivity handlers. The handler is picked by the kind
 * given to the constructor, which lets one listener class serve two different views.
 */
package com.fenlenor.shop.Yunxin;

import android.view.View;

public final class ChatListPairOtherClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatListActivity activity;

    public ChatListPairOtherClickListener(ChatListActivity chatListActivity, int kind) {
        this.kind = kind;
        this.activity = chatListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ChatListActivity chatListActivity = this.activity;
        // Kind 0 calls onDeleteCancelClick. Any other value reaches onVoiceSwitchClick, so adding
        // an action means adding a case above default.
        switch (kind) {
            case 0:
                ChatListActivity.onDeleteCancelClick(chatListActivity, view);
                return;
            default:
                ChatListActivity.onVoiceSwitchClick(chatListActivity, view);
                return;
        }
    }
}
