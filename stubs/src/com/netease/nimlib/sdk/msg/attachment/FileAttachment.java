// Stand-in for the IM SDK (NetEase NIM): the attachment of a file message (local path, and the url once uploaded).
package com.netease.nimlib.sdk.msg.attachment;

import com.google.gson.JsonObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.displayName = displayName != null ? displayName : file.getName();
        String n = file.getName();
        int dot = n.lastIndexOf('.');
        this.extension = dot < 0 ? "" : n.substring(dot + 1);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExtension() {
        return extension;
    }

    /** The JSON the SDK keeps: path only while the file is local, url once uploaded. */
    protected JsonObject json() {
        JsonObject o = new JsonObject();
        if (path != null) o.addProperty("path", path);
        if (url != null) o.addProperty("url", url);
        o.addProperty("name", displayName == null ? "" : displayName);
        o.addProperty("size", size);
        o.addProperty("ext", extension == null ? "" : extension);
        return o;
    }

    @Override
    public String toJson(boolean send) {
        return json().toString();
    }
}
