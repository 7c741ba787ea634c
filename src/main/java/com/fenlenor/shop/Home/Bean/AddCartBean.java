package com.fenlenor.shop.Home.Bean;

/** Answer of the add-to-cart request: the cart's total item count. */
public class AddCartBean {

    private String total_nums;

    public String getTotal_nums() {
        return total_nums;
    }

    public void setTotal_nums(String total_nums) {
        this.total_nums = total_nums;
    }
}
