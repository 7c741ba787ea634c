/*
 * Holds one customer-side row of a card, with id, name, loss rate, quantity, unit, unit price,
 * params and a choice flag. The quantity, rate and price are kept as strings, so callers must
 * parse them before any arithmetic.
 */
package com.fenlenor.shop.Home.Bean;

public class SystemCustBean {
    String id;
    String name;
    String loss_rate;
    String nums;
    String unit;
    String unit_price;
    String params;
    /**
     * Defaults to false, so a row counts as not chosen until setIschoices(true) is called.
     */
    boolean ischoices;
    public String getId() {
        return id;
    }

    public String getLoss_rate() {
        return loss_rate;
    }

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setLoss_rate(String loss_rate) {
        this.loss_rate = loss_rate;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getParams() {
        return params;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public boolean isIschoices() {
        return ischoices;
    }

    public void setIschoices(boolean ischoices) {
        this.ischoices = ischoices;
    }
}
