/*
 * A three-level selection tree: a project bean holds shop beans, and each shop bean holds per-item
 * beans plus two string lists. The adapter looks up each shop's item beans by its own item
 * position.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

/** Selection state of one project in the cart (1 selected, 2 not selected, 3 invalid), with its shops. */
public class CartSelectBean {

    /**
     * Starts at 0, which is none of the three states, so it must be set when the bean is built.
     */
    private int projectsel;
    private List<ShopSelBean> shopSelBeans;

    public int getProjectsel() {
        return projectsel;
    }

    public void setProjectsel(int projectsel) {
        this.projectsel = projectsel;
    }

    public List<ShopSelBean> getShopSelBeans() {
        return shopSelBeans;
    }

    public void setShopSelBeans(List<ShopSelBean> shopSelBeans) {
        this.shopSelBeans = shopSelBeans;
    }

    /** Selection state of one shop and its items, with the quantity typed per item. */
    public static class ShopSelBean {

        private int shopsel;
        /**
         * The getters return the stored list itself, so changes made through it alter this bean,
         * and every list is null until set.
         */
        private List<CommoditySelBean> commoditySelBeans;
        private List<String> buynum;
        private List<String> shopsku;

        public int getShopsel() {
            return shopsel;
        }

        public void setShopsel(int shopsel) {
            this.shopsel = shopsel;
        }

        public List<CommoditySelBean> getCommoditySelBeans() {
            return commoditySelBeans;
        }

        public void setCommoditySelBeans(List<CommoditySelBean> commoditySelBeans) {
            this.commoditySelBeans = commoditySelBeans;
        }

        public List<String> getBuynum() {
            return buynum;
        }

        public void setBuynum(List<String> buynum) {
            this.buynum = buynum;
        }

        public List<String> getShopsku() {
            return shopsku;
        }

        public void setShopsku(List<String> shopsku) {
            this.shopsku = shopsku;
        }

        /** Selection state of one item: 1 selected, 2 not selected, 3 invalid. */
        public static class CommoditySelBean {

            /**
             * A fresh bean reads 0 here, and the adapter's select handler tests only 1, 2 and 3,
             * so tapping such an item does nothing.
             */
            private int commoditysel;

            public int getCommoditysel() {
                return commoditysel;
            }

            public void setCommoditysel(int commoditysel) {
                this.commoditysel = commoditysel;
            }
        }
    }
}
