/*
 * Routes a click to one of two static handlers on ChatListActivity, chosen by the integer fixed at
 * construction.
 */
package com.fenlenor.shop.Yunxin;

import android.view.View;

public final class ChatListClickListener implements View.OnClickListener {
    public final int action;
    public final ChatListActivity activity;

    public ChatListClickListener(ChatListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View it) {
        int action = this.action;
        ChatListActivity activity = this.activity;
        // Action 0 goes to onDeleteMessagesClick; every other value, negatives included, falls
        // through to onMenuClick.
        switch (action) {
            case 0: {
                ChatListActivity.onDeleteMessagesClick(activity, it);

                break;
            }
            default: {
                ChatListActivity.onMenuClick(activity, it);

                break;
            }
        }
    }
}
