// Stand-in for the IM SDK (NetEase NIM): signing in and out of the IM service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimServer;

public class AuthService {
    private final NimServer.Client client;

    public AuthService(NimServer.Client client) {
        this.client = client;
    }

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return NimServer.login(client, info);
    }

    public void logout() {
        NimServer.logout(client);
    }
}
