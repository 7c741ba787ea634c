// Stand-in for the IM SDK (NetEase NIM): the attachment of a message (media file or custom content).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
