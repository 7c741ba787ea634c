/*
 * Holds one shop of the shop filter as sid, logo and name strings, each with a getter and setter;
 * sid, not id, is its key.
 */
package com.fenlenor.shop.Home.Bean;

/** A shop of the search screen's shop filter. */
public class SearchShopsBean {
    private String sid;
    private String logo;
    private String name;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
