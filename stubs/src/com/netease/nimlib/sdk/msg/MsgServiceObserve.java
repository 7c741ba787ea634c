// Stand-in for the IM SDK (NetEase NIM): observers of incoming messages, revokes, read receipts, custom notifications and recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt;

import java.util.List;

/**
 * In this stub this is a class built on one NimServer.Client, whereas the SDK declares an
 * interface obtained through NIMClient.getService.
 */
public class MsgServiceObserve {
    private final NimServer.Client client;

    public MsgServiceObserve(NimServer.Client client) {
        this.client = client;
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        client.observe(NimServer.RECEIVE, observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        client.observe(NimServer.REVOKE, observer, register);
    }

    public void observeTeamMessageReceipt(Observer<List<TeamMessageReceipt>> observer, boolean register) {
        client.observe(NimServer.RECEIPT, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        client.observe(NimServer.CUSTOM, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        client.observe(NimServer.RECENT, observer, register);
    }
}
