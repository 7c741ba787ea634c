package com.fenlenor.shop.Home.Bean;

/** The cart totals after a selection or quantity change: selected count and prices (JSON keys as sent). */
public class ChangeSelectBean {

    private int selected_nums;
    private String selected_price;
    private String total_discount_price;

    public int getSelected_nums() {
        return selected_nums;
    }

    public void setSelected_nums(int selected_nums) {
        this.selected_nums = selected_nums;
    }

    public String getSelected_price() {
        return selected_price;
    }

    public void setSelected_price(String selected_price) {
        this.selected_price = selected_price;
    }

    public String getTotal_discount_price() {
        return total_discount_price;
    }

    public void setTotal_discount_price(String total_discount_price) {
        this.total_discount_price = total_discount_price;
    }
}
