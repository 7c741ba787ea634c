/*
 * Holds the result of a payment query: the payment amount and the trade status, both kept as the
 * text received and exposed through plain getters and setters.
 */
package com.fenlenor.shop.Home.Bean;

public class OrderBuyQueryPayBean {
     private String payment_amount ;
     private String trade_status  ;

    public String getPayment_amount() {
        return payment_amount;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }
}
