// Stand-in for the IM SDK (NetEase NIM): messages, history, recent contacts, unread counts, pinned sessions.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MsgService {
    /** The chatting account while the user is on a session list: no session is read. */
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** The chatting account while the user is in no chat. */
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    private final NimServer.Client client;

    public MsgService(NimServer.Client client) {
        this.client = client;
    }

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return NimServer.send(client, message);
    }

    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        return NimServer.receipt(client, sessionId, message);
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        return NimServer.customNotification(client, notification);
    }

    /** Messages older than the anchor, newest first. */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist, boolean persistClear) {
        return NimServer.ok(NimServer.query(client, anchor, 0, limit, NimServer.QueryDir.OLD, null));
    }

    /** Messages from the anchor towards toTime: QUERY_NEW oldest first, QUERY_OLD newest first. */
    public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction, boolean persist) {
        NimServer.QueryDir dir = direction == QueryDirectionEnum.QUERY_NEW ? NimServer.QueryDir.NEW : NimServer.QueryDir.OLD;
        return NimServer.ok(NimServer.query(client, anchor, toTime, limit, dir, null));
    }

    /** Messages of one type older than the anchor, newest first. */
    public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        return NimServer.ok(NimServer.query(client, anchor, 0, limit, NimServer.QueryDir.OLD, type));
    }

    public IMMessage queryLastMessage(String account, SessionTypeEnum sessionType) {
        return NimServer.last(client, account, sessionType);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NimServer.ok(NimServer.recents(client, null));
    }

    /** Recent contacts, each showing its last message that is not of the given type. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts(MsgTypeEnum filterMessageType) {
        return NimServer.ok(NimServer.recents(client, filterMessageType));
    }

    public int getTotalUnreadCount() {
        return NimServer.totalUnread(client);
    }

    /** The session on screen: its messages count as read, and its unread count is cleared. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NimServer.setChatting(client, account, sessionType);
    }

    public InvocationFuture<Void> clearUnreadCount(String account, SessionTypeEnum sessionType) {
        return NimServer.clearUnread(client, account, sessionType);
    }

    /** Deletes the message for this account only. */
    public InvocationFuture<Void> deleteMsgSelf(IMMessage msg, String ext) {
        return NimServer.delete(client, new ArrayList<>(Collections.singletonList(msg)));
    }

    public InvocationFuture<Void> deleteMsgSelf(List<IMMessage> msgList, String ext) {
        return NimServer.delete(client, new ArrayList<>(msgList));
    }

    /** Revokes a message its sender sent less than two minutes ago, for every member. */
    public InvocationFuture<Void> revokeMessage(IMMessage message, String postscript, Map<String, Object> pushPayload,
                                                boolean shouldNotifyBeCount, String customApnsText, String callbackExt) {
        return NimServer.revoke(client, message);
    }

    /** Clears the session's history and its unread count for this account. */
    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType, boolean sync, String ext) {
        NimServer.clearHistory(client, sessionId, sessionType);
    }

    public boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
        return NimServer.isStickTop(client, sessionId, sessionType);
    }

    public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        return NimServer.stickTop(client, sessionId, sessionType, ext);
    }

    public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
        return NimServer.unstickTop(client, sessionId, sessionType);
    }
}
