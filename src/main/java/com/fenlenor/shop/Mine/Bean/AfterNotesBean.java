/*
 * Holds one page of a paged list: four paging values plus a list of Data entries, each carrying
 * its own list of Attach entries, which makes a three-level tree. Every member is a plain field
 * behind a getter and setter, so nothing is computed, checked or converted here, and setters may
 * be called in any order. Until a setter runs, Strings and lists stay null and ints stay 0, so
 * readers must check before use.
 */
package com.fenlenor.shop.Mine.Bean;

import java.util.List;

public class AfterNotesBean {

    /**
     * total and last_page are ints while per_page and current_page are Strings, so comparing the
     * current page with last_page needs a parse first, e.g. Integer.parseInt("3") before testing 3
     * < last_page.
     */
    private int total;
    private String per_page;
    private String current_page;
    private int last_page;
    private String page_name;
    /**
     * Stays null rather than empty when never set, so a page that was never filled is told apart
     * from an empty page only by this null.
     */
    private List<Data> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up here
     * too.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One entry of the page; being a static nested class, it can be created without an
     * AfterNotesBean instance.
     */
    public static class Data {

        private String afs_id;
        private String afs_code;
        private String afs_state_word;
        private String afs_state;
        private String apply_type;
        /**
         * All four amounts are stored as text and never parsed here, so a caller doing arithmetic
         * must convert them and handle null or non-numeric values itself.
         */
        private String apply_amount;
        private String afs_amount;
        private String difference_amount;
        private String total_amount;
        /**
         * Unlike the single String attach of BuyOderDetailBean, this attach is a list of
         * structured Attach entries.
         */
        private List<Attach> attach;

        public String getAfs_id() {
            return afs_id;
        }

        public void setAfs_id(String afs_id) {
            this.afs_id = afs_id;
        }

        public String getAfs_code() {
            return afs_code;
        }

        public void setAfs_code(String afs_code) {
            this.afs_code = afs_code;
        }

        public String getAfs_state_word() {
            return afs_state_word;
        }

        public void setAfs_state_word(String afs_state_word) {
            this.afs_state_word = afs_state_word;
        }

        public String getAfs_state() {
            return afs_state;
        }

        public void setAfs_state(String afs_state) {
            this.afs_state = afs_state;
        }

        public String getApply_type() {
            return apply_type;
        }

        public void setApply_type(String apply_type) {
            this.apply_type = apply_type;
        }

        public String getApply_amount() {
            return apply_amount;
        }

        public void setApply_amount(String apply_amount) {
            this.apply_amount = apply_amount;
        }

        public String getAfs_amount() {
            return afs_amount;
        }

        public void setAfs_amount(String afs_amount) {
            this.afs_amount = afs_amount;
        }

        public String getDifference_amount() {
            return difference_amount;
        }

        public void setDifference_amount(String difference_amount) {
            this.difference_amount = difference_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * Returns the live list in the same way as getData: it is not a copy and may be null.
         */
        public List<Attach> getAttach() {
            return attach;
        }

        public void setAttach(List<Attach> attach) {
            this.attach = attach;
        }

        /**
         * Per-item detail under one Data entry; its afs_amount is a separate field from the
         * same-named field of Data, and nothing here keeps the two in step.
         */
        public static class Attach {

            /**
             * afs_num is text rather than an int, so any numeric use needs a parse first.
             */
            private String afs_num;
            private String afs_amount;
            private String afs_price;
            private String unit;
            private String sku_img;
            private String sku_name;
            private String sname;
            private String sku_attribute;
            private String order_type;

            public String getAfs_num() {
                return afs_num;
            }

            public void setAfs_num(String afs_num) {
                this.afs_num = afs_num;
            }

            public String getAfs_amount() {
                return afs_amount;
            }

            public void setAfs_amount(String afs_amount) {
                this.afs_amount = afs_amount;
            }

            public String getAfs_price() {
                return afs_price;
            }

            public void setAfs_price(String afs_price) {
                this.afs_price = afs_price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getSku_img() {
                return sku_img;
            }

            public void setSku_img(String sku_img) {
                this.sku_img = sku_img;
            }

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getSku_attribute() {
                return sku_attribute;
            }

            public void setSku_attribute(String sku_attribute) {
                this.sku_attribute = sku_attribute;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }
        }
    }
}
