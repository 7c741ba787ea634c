package com.fenlenor.shop.Home.Bean;

/** One banner image of the product details page. */
public class HomeBannerBean {
    private String banImge;

    public String getBanImge() {
        return banImge;
    }

    public void setBanImge(String banImge) {
        this.banImge = banImge;
    }
}
