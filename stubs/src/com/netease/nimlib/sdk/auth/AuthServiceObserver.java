// Stand-in for the IM SDK (NetEase NIM): observers of the login state.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public class AuthServiceObserver {
    private final NimServer.Client client;

    public AuthServiceObserver(NimServer.Client client) {
        this.client = client;
    }

    /** A newly registered observer is told the current status at once, then every change. */
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (client.observe(NimServer.ONLINE, observer, register)) client.tell(observer, client.getStatus());
    }
}
