// Stand-in for the IM SDK (NetEase NIM): whether a message was sent (Out) or received (In) by the signed-in account.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
