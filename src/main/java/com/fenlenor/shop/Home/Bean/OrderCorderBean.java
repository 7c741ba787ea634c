/*
 * Holds one line of the order to submit as a flat mutable record of fourteen fields, each with a
 * getter and setter, all strings except the boolean order_sample. Compared with OrderChangeBean it
 * keeps the ids, quantity, project, type, remark, material code, attach and sample flag, drops
 * names and prices, adds spec and address_id, and holds inventory as a plain string.
 */
package com.fenlenor.shop.Home.Bean;

/** One line of the order submit (written out with Gson, so the field names are the JSON keys). */
public class OrderCorderBean {

    private String id;
    private String sku_id;
    private String sid;
    /**
     * Text, so no range check happens here: zero, negative or non-numeric values pass through
     * unchanged.
     */
    private String buy_num;
    private String project_id;
    private String project_name;
    private String type;
    private String remark;
    /**
     * OrderChangeBean has no spec field, so a copy from it by matching names leaves this null.
     */
    private String spec;
    /**
     * A String here but a JsonElement in OrderChangeBean, so the value has to be turned into text
     * when copied.
     */
    private String inventory;
    private String material_code;
    private String attach;
    /**
     * A flat id, where OrderChangeBean nests the whole address in default_address; the item's
     * address id goes here.
     */
    private String address_id;
    /**
     * Gson writes a boolean even when false, while string fields left null are left out by its
     * default settings.
     */
    private boolean order_sample;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public boolean isOrder_sample() {
        return order_sample;
    }

    public void setOrder_sample(boolean order_sample) {
        this.order_sample = order_sample;
    }
}
