// Stand-in for the IM SDK (NetEase NIM): decides, message by message, how a status-bar notification is shown.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface StatusBarNotificationFilter {
    enum FilterPolicy {
        DEFAULT, DENY, PERMIT
    }

    FilterPolicy apply(IMMessage message);
}
