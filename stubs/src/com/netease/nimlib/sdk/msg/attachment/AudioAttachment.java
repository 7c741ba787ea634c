// Stand-in for the IM SDK (NetEase NIM): the attachment of a voice message, with its length in milliseconds.
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.JsonObject;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private final long duration;

    public AudioAttachment(File file, long duration) {
        super(file, null);
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    protected JsonObject json() {
        JsonObject o = super.json();
        o.addProperty("dur", duration);
        return o;
    }
}
