package com.fenlenor.shop.Customized.Bean;

/**
 * One attachment of a customized-order step as the merchant screens keep it: the stored file's
 * url, its property ("native" for a file picked on this device and not yet sent, empty for one
 * already on the server) and its name. A list of these is sent as JSON (addone_attach).
 */
public class BusFileBean {
    private String url;
    private String property;
    private String name;

    public BusFileBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
