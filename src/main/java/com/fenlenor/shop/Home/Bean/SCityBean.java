package com.fenlenor.shop.Home.Bean;

/** A city in a region picker: id and name. */
public class SCityBean {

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
