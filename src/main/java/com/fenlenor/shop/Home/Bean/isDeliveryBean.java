/*
 * Wraps a single delivery flag, which stays false until setIs_delivery(true) runs.
 */
package com.fenlenor.shop.Home.Bean;

public class isDeliveryBean {
    private boolean is_delivery;

    public boolean isIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(boolean is_delivery) {
        this.is_delivery = is_delivery;
    }
}
