/*
 * Groups titled ContentBean rows into one section tagged with an int type, built through
 * constructors rather than filled from empty. The three-argument constructor sets every field,
 * while the type-only one leaves title and data null until their setters run. type has no setter,
 * so it is fixed once the object is made.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.ArrayList;

public class SmartPriceBean {

    /**
     * These fields have package access, so other classes in this package can read or change them
     * directly, bypassing the accessors.
     */
    String title;
    ArrayList<ContentBean> data;
    int type ;

    public SmartPriceBean(String title, ArrayList<ContentBean> data,int type) {
        this.title = title;
        // Keeps the caller's list rather than a copy, so later changes to that list show through
        // getData.
        this.data = data;
        this.type = type;
    }

    public ArrayList<ContentBean> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setData(ArrayList<ContentBean> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SmartPriceBean(int type) {
        this.type = type;
    }

    public static class ContentBean {
        String title;
        String content;
        boolean has_calculator;
        String mall_code;
        String sku_code;

        /**
         * Short form: has_calculator stays false, and mall_code and sku_code stay null until their
         * setters are called.
         */
        public ContentBean(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public String getMall_code() {
            return mall_code;
        }

        public String getSku_code() {
            return sku_code;
        }

        public String getTitle() {
            return title;
        }

        public boolean isHas_calculator() {
            return has_calculator;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHas_calculator(boolean has_calculator) {
            this.has_calculator = has_calculator;
        }

        public void setMall_code(String mall_code) {
            this.mall_code = mall_code;
        }

        public void setSku_code(String sku_code) {
            this.sku_code = sku_code;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ContentBean(String title, String content, boolean has_calculator, String mall_code, String sku_code) {
            this.title = title;
            this.content = content;
            this.has_calculator = has_calculator;
            this.mall_code = mall_code;
            this.sku_code = sku_code;
        }
    }

}
