/*
 * Pairs a sku_id string with a Boolean wrapper; the package-private fields can be set directly,
 * and a null getHas_cale throws NullPointerException when unboxed to boolean.
 */
package com.fenlenor.shop.Mine.Bean;

public class HasCaleBean {

    Boolean has_cale;
    String sku_id;

    public Boolean getHas_cale() {
        return has_cale;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setHas_cale(Boolean has_cale) {
        this.has_cale = has_cale;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
