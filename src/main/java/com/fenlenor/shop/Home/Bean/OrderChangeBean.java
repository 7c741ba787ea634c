/*
 * Holds one confirm-order item as a mutable record: every field, and every field of the nested
 * DefaultBean, has a getter and a setter. Numbers such as buy_num, minimum and the prices are kept
 * as strings, so callers parse them. Two members are structured: inventory is a raw JsonElement
 * and default_address is the nested address type. Many fields share their names with
 * OrderCorderBean, so a copy by matching names carries them across.
 */
package com.fenlenor.shop.Home.Bean;

import com.google.gson.JsonElement;
import java.util.List;

/** One item of the order being confirmed, with its own delivery address, remark, attachments and sample flag (copied with Gson, so the field names are the JSON keys). */
public class OrderChangeBean {

    /**
     * id and sku_id are separate keys; OrderCorderBean carries both under the same names.
     */
    private String id;
    private String sku_id;
    private String type;
    /**
     * sname and sid come as a pair here; OrderCorderBean keeps sid and has no sname.
     */
    private String sname;
    private String sid;
    private String name;
    private String unit;
    private String brand_name;
    private String deputy_name;
    /**
     * Both prices are text exactly as sent; nothing here picks which one applies, and a caller
     * that sums them must parse them and handle empty or malformed values.
     */
    private String sale_price;
    private String batch_price;
    private String supply_cycle;
    private String img;
    private String state;
    /**
     * Also text, so comparing it with buy_num needs both parsed to numbers first.
     */
    private String minimum;
    /**
     * project_id and project_name match fields of the same names in OrderCorderBean.
     */
    private String project_id;
    private String project_name;
    private String buy_num;
    private String mcode;
    /**
     * Totals are stored as given, not derived from price and quantity here, so a change to buy_num
     * leaves them as they were until they are set again.
     */
    private String total_price;
    private String total_discount_price;
    /**
     * remark is one string while remark_arr below is a list; they are separate fields, and setting
     * one leaves the other unchanged.
     */
    private String remark;
    private String material_code;
    private String shop_invoice_type;
    /**
     * A string, not a boolean, so a check must compare text values; order_sample is the only
     * boolean flag of the class.
     */
    private String selected;
    private String sku_state;
    private String attach;
    /**
     * The getter returns the stored list itself, so a caller that adds or removes entries changes
     * this bean.
     */
    private List<String> remark_arr;
    /**
     * A JsonElement, so it may hold any JSON value: object, array, primitive or JSON null.
     * OrderCorderBean holds inventory as a String, so copying across means turning this element
     * into text, for example with toString.
     */
    private JsonElement inventory;
    /**
     * A plain boolean, false until set.
     */
    private boolean order_sample;
    /**
     * Inside this class DefaultBean names the nested type below, not the top-level
     * Home.Bean.DefaultBean: that one holds id and address, this one id, r_address, r_name and
     * r_tel.
     */
    private DefaultBean default_address;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getDeputy_name() {
        return deputy_name;
    }

    public void setDeputy_name(String deputy_name) {
        this.deputy_name = deputy_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getBatch_price() {
        return batch_price;
    }

    public void setBatch_price(String batch_price) {
        this.batch_price = batch_price;
    }

    public String getSupply_cycle() {
        return supply_cycle;
    }

    public void setSupply_cycle(String supply_cycle) {
        this.supply_cycle = supply_cycle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMinimum() {
        return minimum;
    }

    public void setMinimum(String minimum) {
        this.minimum = minimum;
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

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getTotal_discount_price() {
        return total_discount_price;
    }

    public void setTotal_discount_price(String total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }

    public String getShop_invoice_type() {
        return shop_invoice_type;
    }

    public void setShop_invoice_type(String shop_invoice_type) {
        this.shop_invoice_type = shop_invoice_type;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getSku_state() {
        return sku_state;
    }

    public void setSku_state(String sku_state) {
        this.sku_state = sku_state;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public List<String> getRemark_arr() {
        return remark_arr;
    }

    public void setRemark_arr(List<String> remark_arr) {
        this.remark_arr = remark_arr;
    }

    /**
     * Returns the element itself; changing a JsonObject or JsonArray obtained here changes this
     * bean's value.
     */
    public JsonElement getInventory() {
        return inventory;
    }

    public void setInventory(JsonElement inventory) {
        this.inventory = inventory;
    }

    public boolean isOrder_sample() {
        return order_sample;
    }

    public void setOrder_sample(boolean order_sample) {
        this.order_sample = order_sample;
    }

    public DefaultBean getDefault_address() {
        return default_address;
    }

    public void setDefault_address(DefaultBean default_address) {
        this.default_address = default_address;
    }

    /** The item's delivery address. */
    public static class DefaultBean {

        /**
         * Every address field is text with no check of format, so an empty or badly formed r_tel
         * passes through unchanged.
         */
        private String id;
        private String r_address;
        private String r_name;
        private String r_tel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getR_address() {
            return r_address;
        }

        public void setR_address(String r_address) {
            this.r_address = r_address;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public String getR_tel() {
            return r_tel;
        }

        public void setR_tel(String r_tel) {
            this.r_tel = r_tel;
        }
    }
}
