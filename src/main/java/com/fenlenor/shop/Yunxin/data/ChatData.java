/*
 * Holds one chat entry for display: an int type, text content, the underlying IMMessage, a
 * remote-read flag, a progress flag, and the sender's name and avatar. The two constructors differ
 * only in whether showProgress is given; the six-argument one leaves it false. Every field has a
 * plain getter and setter, and none of them validates or derives values.
 */
package com.fenlenor.shop.Yunxin.data;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatData {
    public ChatData(int type, String content, IMMessage message,
                    boolean remoteRead, String name, String avatar) {
        super();
        this.type = type;
        this.content = content;
        this.message = message;
        RemoteRead = remoteRead;
        this.name = name;
        this.avatar = avatar;
    }
    /**
     * The fields are package-private, so other classes in the data package can read and set them
     * directly without the accessors.
     */
    int type;
    String content;
    IMMessage message;
    /**
     * Stored under a capitalized name; isRemoteRead and setRemoteRead are its only accessors.
     */
    boolean RemoteRead;
    boolean showProgress;
    String name;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    String avatar;
    public ChatData(int type, String content, IMMessage message,
                    boolean showProgress,boolean remoteRead, String name, String avatar) {
        super();
        this.type = type;
        this.content = content;
        this.message = message;
        this.showProgress = showProgress;
        RemoteRead = remoteRead;
        this.name = name;
        this.avatar = avatar;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public boolean isRemoteRead() {
        return RemoteRead;
    }

    public void setRemoteRead(boolean remoteRead) {
        RemoteRead = remoteRead;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
