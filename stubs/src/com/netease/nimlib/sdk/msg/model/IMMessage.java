// Stand-in for the IM SDK (NetEase NIM): a message as the signed-in account sees it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * Only getters are declared here. The SDK's IMMessage also has setters, such as setStatus and
 * setContent.
 */
public interface IMMessage extends NIMMessage, Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    MsgDirectionEnum getDirect();

    MsgStatusEnum getStatus();

    String getContent();

    MsgAttachment getAttachment();

    long getTime();

    boolean isRemoteRead();
}
