package com.fenlenor.shop.Mine.Bean;

/** One row of the invoice-title list: type 0 is a section header, 1 a VAT title, 2 a unit title, 3 a personal title; json is the header text or the title's JSON. */
public class InvoiceListBean {
    private int type;
    private String json;

    public InvoiceListBean(int type, String json) {
        this.type = type;
        this.json = json;
    }

    public int getType() {
        return type;
    }

    public String getJson() {
        return json;
    }
}
