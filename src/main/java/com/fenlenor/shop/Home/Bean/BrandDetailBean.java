package com.fenlenor.shop.Home.Bean;

/** A brand page (only its Brand type is used, as a field type). */
public class BrandDetailBean {
    public static class Brand {
    }
}
