/*
 * Holds four strings for one payment line, sname, scode, order_sub and pay_amount, with plain
 * accessors.
 */
package com.fenlenor.shop.Mine.Bean;

public class PopuShopPayBean {
    /**
     * The fields have package access, so code in this package can read or write them directly
     * without the setters.
     */
    String sname;
    String scode;
    String order_sub;
    String pay_amount;

    public String getOrder_sub() {
        return order_sub;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getScode() {
        return scode;
    }

    public String getSname() {
        return sname;
    }

    public void setOrder_sub(String order_sub) {
        this.order_sub = order_sub;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
