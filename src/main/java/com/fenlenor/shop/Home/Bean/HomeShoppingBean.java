/*
 * Holds the featured-goods answer as a list of Data entries; every field is a string with only a
 * getter, so values can only be set by reflection.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

/** Featured goods of the mine page. */
public class HomeShoppingBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /** One featured item; type "2" shows the price as a from-price. */
    public static class Data {
        private String id;
        private String sku_uu_code;
        private String img;
        private String right_top_icon;
        private String name;
        private String type;
        /**
         * Kept as the text received; nothing here parses it, so any number formatting happens in
         * the code that shows it.
         */
        private String sale_price;

        public String getId() {
            return id;
        }

        public String getSku_uu_code() {
            return sku_uu_code;
        }

        public String getImg() {
            return img;
        }

        public String getRight_top_icon() {
            return right_top_icon;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getSale_price() {
            return sale_price;
        }
    }
}
