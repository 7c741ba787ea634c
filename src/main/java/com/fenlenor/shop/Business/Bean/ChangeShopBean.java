/*
 * Holds one SKU line's identifiers, quantities, flags and money amounts as mutable fields, with a
 * matching getter and setter for each, and does no validation, conversion or calculation.
 */
package com.fenlenor.shop.Business.Bean;

/**
 * Field names keep their snake_case spelling. A reflection-based mapper that matches by field name
 * needs keys spelled exactly that way, and renaming a field changes the key it expects.
 */
public class ChangeShopBean {

    /**
     * Every amount, including the three totals, is a String, so sums need parsing first. For
     * example, new BigDecimal("9.90").add(new BigDecimal("0.10")) gives 10.00. Nothing here keeps
     * the totals consistent with each other.
     */
    private String actual_sku_amount;
    /**
     * buy_num is a primitive int, so a new instance holds 0 until it is set, and 0 cannot mean
     * "not provided".
     */
    private int buy_num;
    /**
     * is_add and is_native are ints, not booleans. Their allowed values are not checked here.
     */
    private int is_add;
    private int is_native;
    private String mall_id;
    /**
     * An int here, while SkuDTO's minimum is a boxed Integer. Passing a null Integer into
     * setMinimum throws NullPointerException during auto-unboxing.
     */
    private int minimum;
    private String ordersub_sn;
    private String remark;
    private String service_flag;
    private String sku_amount;
    private String sku_attribute;
    private String sku_code;
    private String sku_id;
    private String sku_img;
    private String sku_name;
    private String supply_cycle;
    private String tax_rate;
    private String total_actual_amount;
    private String total_amount;
    private String total_discount_amount;

    public String getActual_sku_amount() {
        return actual_sku_amount;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public int getIs_add() {
        return is_add;
    }

    public int getIs_native() {
        return is_native;
    }

    public String getMall_id() {
        return mall_id;
    }

    public int getMinimum() {
        return minimum;
    }

    public String getOrdersub_sn() {
        return ordersub_sn;
    }

    public String getRemark() {
        return remark;
    }

    public String getService_flag() {
        return service_flag;
    }

    public String getSku_amount() {
        return sku_amount;
    }

    public String getSku_attribute() {
        return sku_attribute;
    }

    public String getSku_code() {
        return sku_code;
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

    public String getSupply_cycle() {
        return supply_cycle;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public String getTotal_actual_amount() {
        return total_actual_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_discount_amount() {
        return total_discount_amount;
    }

    public void setActual_sku_amount(String actual_sku_amount) {
        this.actual_sku_amount = actual_sku_amount;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }

    public void setIs_native(int is_native) {
        this.is_native = is_native;
    }

    public void setMall_id(String mall_id) {
        this.mall_id = mall_id;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public void setOrdersub_sn(String ordersub_sn) {
        this.ordersub_sn = ordersub_sn;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setService_flag(String service_flag) {
        this.service_flag = service_flag;
    }

    public void setSku_amount(String sku_amount) {
        this.sku_amount = sku_amount;
    }

    public void setSku_attribute(String sku_attribute) {
        this.sku_attribute = sku_attribute;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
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

    public void setSupply_cycle(String supply_cycle) {
        this.supply_cycle = supply_cycle;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public void setTotal_actual_amount(String total_actual_amount) {
        this.total_actual_amount = total_actual_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_discount_amount(String total_discount_amount) {
        this.total_discount_amount = total_discount_amount;
    }
}
