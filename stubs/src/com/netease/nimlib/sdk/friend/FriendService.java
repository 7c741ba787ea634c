// Stand-in for the IM SDK (NetEase NIM): friends; here only whether an account's messages notify.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.NimServer;

public class FriendService {
    private final NimServer.Client client;

    public FriendService(NimServer.Client client) {
        this.client = client;
    }

    /** No account is muted one to one in this service. */
    public boolean isNeedMessageNotify(String account) {
        return true;
    }
}
