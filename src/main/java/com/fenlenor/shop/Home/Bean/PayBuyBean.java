package com.fenlenor.shop.Home.Bean;

/** Answer of the pay-parameters request: whether the order is already paid, and the order string for the pay SDK. */
public class PayBuyBean {

    private boolean is_pay;
    private String params;

    public boolean getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
