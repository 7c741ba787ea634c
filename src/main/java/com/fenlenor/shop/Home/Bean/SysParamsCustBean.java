package com.fenlenor.shop.Home.Bean;

/** One chosen template parameter: its id and value. */
public class SysParamsCustBean {

    private int id;
    private String val;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
