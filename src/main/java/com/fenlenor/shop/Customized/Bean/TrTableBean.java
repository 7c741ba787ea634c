/*
 * Holds three strings, type_name, type_attribute and time, filled by one of two constructors and
 * changeable later through setters.
 */
package com.fenlenor.shop.Customized.Bean;

public class TrTableBean {
    String type_name;
    String type_attribute;
    String time;

    public TrTableBean(String type_name, String type_attribute, String time) {
        this.type_name = type_name;
        this.type_attribute = type_attribute;
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public String getType_attribute() {
        return type_attribute;
    }

    public String getType_name() {
        return type_name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType_attribute(String type_attribute) {
        this.type_attribute = type_attribute;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * Leaves time null, so getTime() returns null until setTime is called. The three-argument
     * constructor sets all three fields.
     */
    public TrTableBean(String type_name, String type_attribute) {
        this.type_name = type_name;
        this.type_attribute = type_attribute;
    }
}
