/*
 * Holds one inventory line as six text fields, among them a quantity, a unit and a unit price,
 * with getters and setters and no logic of its own.
 */
package com.fenlenor.shop.Bid.Bean;

public class InventoryBean {
    /**
     * These fields have no access modifier, so any class in this package can read and write them
     * directly, without going through the setters.
     */
    String id;
    String nums;
    String params;
    String remark;
    String unit;
    /**
     * Kept as text, like nums, so any price arithmetic must parse it first.
     */
    String unit_price;    //单价

    public String getId() {
        return id;
    }

    public String getNums() {
        return nums;
    }

    public String getParams() {
        return params;
    }

    public String getRemark() {
        return remark;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }
}
