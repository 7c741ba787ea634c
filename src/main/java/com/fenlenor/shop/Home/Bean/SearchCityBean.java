package com.fenlenor.shop.Home.Bean;

/** A province in a region picker: id and name. */
public class SearchCityBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
