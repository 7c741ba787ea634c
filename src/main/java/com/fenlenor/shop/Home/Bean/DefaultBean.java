package com.fenlenor.shop.Home.Bean;

/** The user's default delivery address: id and the address line. */
public class DefaultBean {

    private String id;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
