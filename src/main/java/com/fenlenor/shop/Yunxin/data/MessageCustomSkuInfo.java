/*
 * Custom message attachment that carries a product SKU card: a custom_type tag, a title and a
 * nested Params object with the product's fields. toJson ignores send and lets Gson serialize the
 * whole object by reflection, so every private field name becomes a JSON key. Under Gson's default
 * settings, any field left null is dropped from the output. Params has only the implicit
 * no-argument constructor and is filled through its setters. Both classes implement Serializable,
 * so the attachment can go through Java serialization as well as JSON.
 */
package com.fenlenor.shop.Yunxin.data;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

import com.google.gson.Gson;

public class MessageCustomSkuInfo implements Serializable, MsgAttachment {
    private String custom_type;
    private String title;
    /**
     * Written in the JSON under the key params, as an object whose keys are the field names of
     * Params.
     */
    private Params params;

    public MessageCustomSkuInfo(String custom_type, String title, Params params) {
        this.custom_type = custom_type;
        this.title = title;
        this.params = params;
    }

    public String getCustom_type() {
        return custom_type;
    }

    public void setCustom_type(String custom_type) {
        this.custom_type = custom_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    @Override
    public String toJson(boolean send) {
        // For example, a title "Item" with a Params holding only id "5" and name "Cup" gives JSON
        // with the keys custom_type, title and params. In that output, params holds only id and
        // name, since its null fields are left out.
        return new Gson().toJson(this);
    }

    /**
     * Every value is stored as a String, including counts and prices such as sale_num, minimum,
     * batch_price and sale_price. The JSON therefore carries them as quoted text, and readers must
     * parse them before any arithmetic.
     */
    public static class Params implements Serializable {
        private String supply_cycle;
        private String sname;
        private String img;
        private String model;
        private String type;
        private String sale_num;
        private String minimum;
        private String unit;
        private String id;
        private String batch_price;
        private String sid;
        /**
         * ctime is also kept as text; nothing here parses it into a time value.
         */
        private String ctime;
        private String sale_price;
        private String type_word;
        private String name;
        private String product_id;
        private String uu_code;
        private String sku_uu_code;

        public String getSupply_cycle() {
            return supply_cycle;
        }

        public void setSupply_cycle(String supply_cycle) {
            this.supply_cycle = supply_cycle;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getMinimum() {
            return minimum;
        }

        public void setMinimum(String minimum) {
            this.minimum = minimum;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBatch_price() {
            return batch_price;
        }

        public void setBatch_price(String batch_price) {
            this.batch_price = batch_price;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public String getType_word() {
            return type_word;
        }

        public void setType_word(String type_word) {
            this.type_word = type_word;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getUu_code() {
            return uu_code;
        }

        public void setUu_code(String uu_code) {
            this.uu_code = uu_code;
        }

        public String getSku_uu_code() {
            return sku_uu_code;
        }

        public void setSku_uu_code(String sku_uu_code) {
            this.sku_uu_code = sku_uu_code;
        }
    }
}
