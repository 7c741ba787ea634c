// Stand-in for the PictureSelector library (com.luck.picture.lib), which no reachable registry serves.
package com.luck.picture.lib.entity;

import java.io.File;

/** One picked file: its path on this device, name, size and type. */
public class LocalMedia {
    private String path;
    private String realPath;
    private String fileName;
    private String mimeType;
    private long size;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.realPath = path;
        this.mimeType = mimeType;
        File f = new File(path);
        this.fileName = f.getName();
        this.size = f.length();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getAvailablePath() {
        return realPath != null ? realPath : path;
    }

    public String getCompressPath() {
        return null;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
