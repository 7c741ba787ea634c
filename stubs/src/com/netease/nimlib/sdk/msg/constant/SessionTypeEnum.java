// Stand-in for the IM SDK (NetEase NIM): the kinds of session.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team
}
