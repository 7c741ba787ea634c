package com.fenlenor.shop.Home.Bean;

/** A service-flag entry of the search screen's enterprise filter. */
public class EnterprisesEntryBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
