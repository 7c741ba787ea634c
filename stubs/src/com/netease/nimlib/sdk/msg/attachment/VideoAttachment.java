// Stand-in for the IM SDK (NetEase NIM): the attachment of a video message, with its length and size.
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.JsonObject;

import java.io.File;

public class VideoAttachment extends FileAttachment {
    private final long duration;
    private final int width;
    private final int height;

    public VideoAttachment(File file, String displayName, long duration, int width, int height) {
        super(file, displayName);
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    protected JsonObject json() {
        JsonObject o = super.json();
        o.addProperty("dur", duration);
        o.addProperty("w", width);
        o.addProperty("h", height);
        return o;
    }
}
