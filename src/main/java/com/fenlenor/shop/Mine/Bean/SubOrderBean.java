/*
 * Holds one order line as twenty String fields, each with a getter and a setter, with no
 * validation or conversion. Quantities and prices such as buy_num, sku_price and actual_price are
 * text, so a caller must parse them before doing arithmetic, and any field reads as null until its
 * setter runs. Its fields overlap SelectSaleShopBean.OrderSub, but it adds brand_name and unit and
 * has no afs_num, service_flag or int counters. Unlike that class, it does not implement
 * Serializable.
 */
package com.fenlenor.shop.Mine.Bean;

public class SubOrderBean {
    private String actual_price;
    private String actual_sku_price;
    private String brand_name;
    /**
     * A count stored as a String, so "3" must become the number 3 before it is multiplied by a
     * parsed sku_price.
     */
    private String buy_num;
    private String ctime;
    private String order_price;
    private String order_sn;
    private String order_sub_sn;
    private String order_type;
    private String product_id;
    private String project_name;
    private String sku_attribute;
    private String sku_id;
    private String sku_img;
    private String sku_name;
    private String sku_price;
    private String sku_type;
    private String sname;
    private String supply_cycle;
    /**
     * unit is plain text kept alongside buy_num, and the bean does not combine the two.
     */
    private String unit;

    public String getActual_price() {
        return actual_price;
    }

    public String getActual_sku_price() {
        return actual_sku_price;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public String getCtime() {
        return ctime;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_sub_sn() {
        return order_sub_sn;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getSku_attribute() {
        return sku_attribute;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSku_img() {
        return sku_img;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getSku_price() {
        return sku_price;
    }

    public String getSku_type() {
        return sku_type;
    }

    public String getSname() {
        return sname;
    }

    public String getSupply_cycle() {
        return supply_cycle;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Setters take any String, including null, and later getters return exactly that value.
     */
    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public void setActual_sku_price(String actual_sku_price) {
        this.actual_sku_price = actual_sku_price;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_sub_sn(String order_sub_sn) {
        this.order_sub_sn = order_sub_sn;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setSku_attribute(String sku_attribute) {
        this.sku_attribute = sku_attribute;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_img(String sku_img) {
        this.sku_img = sku_img;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public void setSku_type(String sku_type) {
        this.sku_type = sku_type;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setSupply_cycle(String supply_cycle) {
        this.supply_cycle = supply_cycle;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
