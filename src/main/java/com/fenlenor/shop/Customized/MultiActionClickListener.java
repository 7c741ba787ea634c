/*
 * Holds a selector and two untyped references and casts them when clicked: target to
 * ChatListActivity and extra to PopupWindow. It then forwards both, with the view, to
 * onSwitchCommitClick.
 */
package com.fenlenor.shop.Customized;

import android.view.View;
import android.widget.PopupWindow;

import com.fenlenor.shop.Yunxin.ChatListActivity;

/**
 * Selector 3, ChatListActivity's switch-commit button, is the handler in use; any other value
 * does nothing.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object extra;

    /**
     * Unlike the activity-typed listeners in this package, the selector comes first here, before
     * target and extra.
     */
    public MultiActionClickListener(int selector, Object target, Object extra) {
        this.selector = selector;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 3:
                ChatListActivity.onSwitchCommitClick((ChatListActivity) target, (PopupWindow) extra, view);
                break;
        }
    }
}
