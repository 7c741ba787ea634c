/*
 * Holds one after-sale item's fields, accessed only through plain getters and setters with no
 * checks or conversion. Amounts, counts and the supply cycle are kept as strings, while buy_num is
 * an int, so unset fields read as null or 0. ReturnShopAdapter reads the name, image, attribute,
 * ass_nums, supply cycle and actual_sku_amount to fill each row.
 */
package com.fenlenor.shop.Aftersale.bean;

public class AfterSaleShopBean {
    java.lang.String ass_amount;
    java.lang.String sku_name;
    /**
     * A path rather than a full address, because ReturnShopAdapter prefixes it with
     * BaseUrl.PictureURL.
     */
    java.lang.String sku_img;
    java.lang.String sku_attribute;
    int buy_num;
    /**
     * Shown after a "¥" sign, and only when the order type is "1".
     */
    java.lang.String actual_sku_amount;
    java.lang.String ordersub_sn;
    /**
     * Kept as a string and shown with an "x" prefix; it is never parsed as a number here.
     */
    java.lang.String ass_nums;
    /**
     * Shown as a number of days in the row's supply line.
     */
    java.lang.String supply_cycle;
    java.lang.String total_actual_amount;

    public java.lang.String getActual_sku_amount() {
        return actual_sku_amount;
    }

    public java.lang.String getAss_amount() {
        return ass_amount;
    }

    public java.lang.String getAss_nums() {
        return ass_nums;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public java.lang.String getOrdersub_sn() {
        return ordersub_sn;
    }

    public java.lang.String getSku_attribute() {
        return sku_attribute;
    }

    public java.lang.String getSku_img() {
        return sku_img;
    }

    public java.lang.String getSku_name() {
        return sku_name;
    }

    public java.lang.String getSupply_cycle() {
        return supply_cycle;
    }

    public java.lang.String getTotal_actual_amount() {
        return total_actual_amount;
    }

    public void setActual_sku_amount(java.lang.String actual_sku_amount) {
        this.actual_sku_amount = actual_sku_amount;
    }

    public void setAss_amount(java.lang.String ass_amount) {
        this.ass_amount = ass_amount;
    }

    public void setAss_nums(java.lang.String ass_nums) {
        this.ass_nums = ass_nums;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public void setOrdersub_sn(java.lang.String ordersub_sn) {
        this.ordersub_sn = ordersub_sn;
    }

    public void setSku_attribute(java.lang.String sku_attribute) {
        this.sku_attribute = sku_attribute;
    }

    public void setSku_img(java.lang.String sku_img) {
        this.sku_img = sku_img;
    }

    public void setSku_name(java.lang.String sku_name) {
        this.sku_name = sku_name;
    }

    public void setSupply_cycle(java.lang.String supply_cycle) {
        this.supply_cycle = supply_cycle;
    }

    public void setTotal_actual_amount(java.lang.String total_actual_amount) {
        this.total_actual_amount = total_actual_amount;
    }
}
