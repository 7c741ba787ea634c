// Stand-in for the IM SDK (NetEase NIM): the profiles of accounts.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class UserService {
    private final NimServer.Client client;

    public UserService(NimServer.Client client) {
        this.client = client;
    }

    public NimUserInfo getUserInfo(String account) {
        return NimServer.user(account);
    }

    /** The profiles of the accounts that exist, each once, in the order asked. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        for (String a : new LinkedHashSet<>(accounts)) {
            NimUserInfo u = NimServer.user(a);
            if (u != null) out.add(u);
        }
        return NimServer.ok(out);
    }
}
