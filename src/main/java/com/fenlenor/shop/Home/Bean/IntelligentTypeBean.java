/*
 * Holds one attribute option made of its title text, an int id and an int require value, all set
 * together by the constructor and changeable later through setters.
 */
package com.fenlenor.shop.Home.Bean;

public class IntelligentTypeBean {

    String attribute_val;//标题
    int id;
    int require;

    /**
     * There is no no-argument constructor, so each instance is made with all three values.
     */
    public IntelligentTypeBean(String attribute_val, int id, int require) {
        this.attribute_val = attribute_val;
        this.id = id;
        this.require = require;
    }

    public String getAttribute_val() {
        return attribute_val;
    }

    public int getId() {
        return id;
    }

    public int getRequire() {
        return require;
    }

    public void setAttribute_val(String attribute_val) {
        this.attribute_val = attribute_val;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRequire(int require) {
        this.require = require;
    }
}
