/*
 * A read-only tree: the root holds an IsDelivery, which holds a list of Data items with string
 * ids, image path, name and price. With no setters, these private fields can be written only from
 * inside the class or by reflection.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

/** The brand home page's goods: those deliverable to the chosen address. */
public class BrandShopBean {
    /**
     * This is null until filled, so callers should check it before calling getData.
     */
    private IsDelivery is_delivery;

    public IsDelivery getIs_delivery() {
        return is_delivery;
    }

    public static class IsDelivery {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {
            private String id;
            private String sku_id;
            private String img;
            private String name;
            private String sale_price;

            public String getId() {
                return id;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getSale_price() {
                return sale_price;
            }
        }
    }
}
