// Stand-in for the IM SDK (NetEase NIM): tells that members have read a team message.
package com.netease.nimlib.sdk.msg.model;

public class TeamMessageReceipt {
    private final String sessionId;
    private final String msgId;
    private final int ackCount;
    private final int unAckCount;

    public TeamMessageReceipt(String sessionId, String msgId, int ackCount, int unAckCount) {
        this.sessionId = sessionId;
        this.msgId = msgId;
        this.ackCount = ackCount;
        this.unAckCount = unAckCount;
    }

    public String getSessionId() {
        return sessionId;
    }
}
