// Stand-in for the IM SDK (NetEase NIM): the common view of a message.
package com.netease.nimlib.sdk.msg.model;

public interface NIMMessage {
    String getAttachStr();
}
