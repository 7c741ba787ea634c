/*
 * Holds an int data result and an ordersn string. data reads 0 when never set, so 0 cannot be told
 * apart from a missing value.
 */
package com.fenlenor.shop.Mine.Bean;

public class QueryPayBean {

    private int data;
    private String ordersn;

    public int getData() {
        return data;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setData(int data) {
        this.data = data;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }
}
