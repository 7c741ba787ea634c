/*
 * Holds one product's fields for a chat card, set once through the constructor and exposed only by
 * getters; being Serializable, it can be put in an Intent extra or a Bundle.
 */
package com.fenlenor.shop.Im.bean;

import java.io.Serializable;

/**
 * A product as a chat card carries it. Its Gson JSON is read back as MessageCustomSkuInfo.Params, so the
 * field names are those of Params.
 */
public class IMSkuBean implements Serializable {
    /**
     * Renaming a field changes its JSON key and breaks the read back as Params, so the field names
     * must stay as they are.
     */
    private String id;
    private String type;
    private String type_word;
    private String sid;
    private String sname;
    private String unit;
    private String name;
    private String img;
    /**
     * Prices, counts and times are strings like every other field; no number parsing or checks are
     * done here.
     */
    private String sale_price;
    private String batch_price;
    private String supply_cycle;
    private String model;
    private String minimum;
    private String sale_num;
    private String ctime;
    private String product_id;
    private String uu_code;
    private String sku_uu_code;

    /**
     * Takes all eighteen values in field order, every one a String, so arguments passed in the
     * wrong order are not caught by the compiler; id and product_id, and uu_code and sku_uu_code,
     * are separate parameters and each must get its own value.
     */
    public IMSkuBean(String id, String type, String type_word, String sid, String sname, String unit, String name, String img, String sale_price, String batch_price, String supply_cycle, String model, String minimum, String sale_num, String ctime, String product_id, String uu_code, String sku_uu_code) {
        this.id = id;
        this.type = type;
        this.type_word = type_word;
        this.sid = sid;
        this.sname = sname;
        this.unit = unit;
        this.name = name;
        this.img = img;
        this.sale_price = sale_price;
        this.batch_price = batch_price;
        this.supply_cycle = supply_cycle;
        this.model = model;
        this.minimum = minimum;
        this.sale_num = sale_num;
        this.ctime = ctime;
        this.product_id = product_id;
        this.uu_code = uu_code;
        this.sku_uu_code = sku_uu_code;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getType_word() {
        return type_word;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getUnit() {
        return unit;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getBatch_price() {
        return batch_price;
    }

    public String getSupply_cycle() {
        return supply_cycle;
    }

    public String getModel() {
        return model;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getCtime() {
        return ctime;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getUu_code() {
        return uu_code;
    }

    public String getSku_uu_code() {
        return sku_uu_code;
    }
}
