/*
 * Holds one line's values as plain fields, filled through setters before the object is written
 * out. Counts such as nums and inventory are kept as text, so callers must turn numbers into
 * strings. The keys come from the field names, so renaming or removing a field changes the request
 * body.
 */
package com.fenlenor.shop.Home.Bean;

/** One line sent to the add-to-cart request (written out with Gson, so the field names are the JSON keys). */
public class AddCart {

    private String sid;
    private String id;
    private String sku_id;
    /**
     * Quantity as text, and nothing here checks that it is numeric or positive.
     */
    private String nums;
    private String project_id;
    private String project_name;
    private String inventory;
    /**
     * May stay null, because nothing here defaults it to an empty string.
     */
    private String remark;
    private String type;
    private String material_code;
    private String spec;
    /**
     * This is a primitive, so a new AddCart reads false here, while every String field reads null
     * until its setter runs.
     */
    private boolean selected;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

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

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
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

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
