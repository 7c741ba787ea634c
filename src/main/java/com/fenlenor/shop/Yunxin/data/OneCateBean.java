/*
 * An id paired with a display name, set at construction and changeable through the setters.
 */
package com.fenlenor.shop.Yunxin.data;

/** A first-level category: its id and name. */
public class OneCateBean {
    private int id;
    private String name;

    public OneCateBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
