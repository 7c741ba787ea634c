/*
 * Binds Gson keys to fields: each @SerializedName fixes the JSON name, so Java fields can be
 * renamed without changing the mapping, and "sku_sale_num" lands in skuSaleNum.
 */
package com.fenlenor.shop.Home.Bean;

import com.google.gson.annotations.SerializedName;

public class SeachDpBean {

    @SerializedName("code")
    private String code;
    @SerializedName("icon")
    private String icon;
    /**
     * Integer wrappers stay null when the key is absent, and assigning null to an int throws
     * NullPointerException.
     */
    @SerializedName("level")
    private Integer level;
    @SerializedName("name")
    private String name;
    @SerializedName("sku_sale_num")
    private Integer skuSaleNum;

    public String getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when sku_sale_num was absent, so callers must check before unboxing.
     */
    public Integer getSkuSaleNum() {
        return skuSaleNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkuSaleNum(Integer skuSaleNum) {
        this.skuSaleNum = skuSaleNum;
    }
}
