/*
 * Holds one entry as an int type, a raw JSON string and an int index, all given together to the
 * only constructor and changeable later through setters. The JSON stays text and is never parsed
 * here.
 */
package com.fenlenor.shop.Customized.Bean;

public class CustOrderDetailsBean {
    private int type;
    private String json;
    private int index;

    public CustOrderDetailsBean(int type, String json,int index) {
        this.type = type;
        this.json = json;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getJson() {
        return json;
    }

    public int getType() {
        return type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setType(int type) {
        this.type = type;
    }
}
