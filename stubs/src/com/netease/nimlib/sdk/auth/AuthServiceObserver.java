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

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        client.observe("online", observer, register);
    }
}
