/*
 * Holds the fields of one order for a chat card; values are set only through the constructor and
 * read through getters, with no setters.
 */
package com.fenlenor.shop.Im.bean;

import java.io.Serializable;

/** An order as a chat card carries it (Gson JSON under the card's params). */
public class IMOrderBean implements Serializable {
    /**
     * Every field is kept as a string, amounts and times included, so any number or date parsing
     * is left to whoever reads it. Being Serializable, an instance can travel in an Intent extra
     * or a Bundle.
     */
    private String ordersn;
    private String total_actual_amount;
    private String state;
    private String ctime;
    private String sku;
    private String cover;

    public IMOrderBean(String ordersn, String total_actual_amount, String state, String ctime, String sku, String cover) {
        this.ordersn = ordersn;
        this.total_actual_amount = total_actual_amount;
        this.state = state;
        this.ctime = ctime;
        this.sku = sku;
        this.cover = cover;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getTotal_actual_amount() {
        return total_actual_amount;
    }

    public String getState() {
        return state;
    }

    public String getCtime() {
        return ctime;
    }

    public String getSku() {
        return sku;
    }

    public String getCover() {
        return cover;
    }
}
