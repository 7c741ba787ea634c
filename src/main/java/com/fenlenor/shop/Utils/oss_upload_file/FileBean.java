/*
 * A plain Serializable holder for one file's url, name, type and size, all kept as strings, so it
 * can travel in a Bundle or Intent extra.
 */
package com.fenlenor.shop.Utils.oss_upload_file;

import java.io.Serializable;

/** A file picked for upload (or uploaded): its path or URL, name, type (extension) and size text. */
public class FileBean implements Serializable {

    private String url;
    private String name;
    private String type;
    private String size;

    /**
     * Leaves all four fields null for code that fills them through the setters.
     */
    public FileBean() {
    }

    /**
     * Arguments go in the order url, name, type, size.
     */
    public FileBean(String url, String name, String type, String size) {
        this.url = url;
        this.name = name;
        this.type = type;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
