/*
 * Holds a flow_name string and four int fields, id, is_show, state and type, set only through
 * setters. Without a constructor they start as null and zeros, and package access lets
 * same-package code bypass the setters.
 */
package com.fenlenor.shop.Customized.Bean;

public class TemPlateBean {
    String flow_name;
    int id;
    int is_show;
    int state;
    int type;

    public String getFlow_name() {
        return flow_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setFlow_name(String flow_name) {
        this.flow_name = flow_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
