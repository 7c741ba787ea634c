/*
 * Holds a list of Data entries plus top-level values, and each entry carries its own lists of
 * action strings, PriceList rows and SubOrderBean elements. It only stores and returns references,
 * with no parsing, copying or checks. Unset references are null, and last_page is 0 until set.
 */
package com.fenlenor.shop.Mine.Bean;

import java.util.List;

public class MineConfirmedBean {

    private String current_page;
    /**
     * Unlike current_page, which is text, this is an int, so comparing the two means parsing
     * current_page. With current_page "3" and last_page 5, Integer.parseInt("3") < 5 is true; an
     * unset last_page of 0 makes the same test false.
     */
    private int last_page;
    private String page_name;
    private String per_page;
    private String total;
    /**
     * Null until setData runs, so iterate only after a null check.
     */
    private List<Data> data;

    public String getCurrent_page() {
        return current_page;
    }

    public List<Data> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getPage_name() {
        return page_name;
    }

    public String getPer_page() {
        return per_page;
    }

    public String getTotal() {
        return total;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One entry. Its price and state values are Strings kept as given, while action, price_list
     * and sub_order are lists held by reference and null until set.
     */
    public static class Data {

        private String actual_price;
        private String batch_code;
        private String ctime;
        /**
         * Three separate state strings; the bean never derives one from another, so changing one
         * through its setter leaves the others as they were.
         */
        private String order_state;
        private String order_state_desc;
        private String order_state_word;
        private String order_type;
        private String ordersn;
        private String project_name;
        private String remark;
        /**
         * These totals are stored as text, so compare them only after parsing:
         * "9.00".compareTo("10.00") is positive as strings although 9 < 10.
         */
        private String total_default;
        private String total_order_price;
        private String total_product_price;
        /**
         * A list of plain strings; an empty list and null are distinct, and getAction returns
         * whichever was set.
         */
        private List<String> action;
        /**
         * Rows of label, name and val text; the bean does not tie their values to the total fields
         * above.
         */
        private List<PriceList> price_list;
        /**
         * Only stores the list of SubOrderBean elements; nothing here reads them.
         */
        private List<SubOrderBean> sub_order;

        public List<String> getAction() {
            return action;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getBatch_code() {
            return batch_code;
        }

        public String getCtime() {
            return ctime;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getOrder_state_desc() {
            return order_state_desc;
        }

        public String getOrder_state_word() {
            return order_state_word;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public List<PriceList> getPrice_list() {
            return price_list;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getRemark() {
            return remark;
        }

        public List<SubOrderBean> getSub_order() {
            return sub_order;
        }

        public String getTotal_default() {
            return total_default;
        }

        public String getTotal_order_price() {
            return total_order_price;
        }

        public String getTotal_product_price() {
            return total_product_price;
        }

        /**
         * Keeps the caller's list object, so later changes to that list are visible through
         * getAction.
         */
        public void setAction(List<String> action) {
            this.action = action;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public void setBatch_code(String batch_code) {
            this.batch_code = batch_code;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public void setOrder_state_desc(String order_state_desc) {
            this.order_state_desc = order_state_desc;
        }

        public void setOrder_state_word(String order_state_word) {
            this.order_state_word = order_state_word;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public void setPrice_list(List<PriceList> price_list) {
            this.price_list = price_list;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSub_order(List<SubOrderBean> sub_order) {
            this.sub_order = sub_order;
        }

        public void setTotal_default(String total_default) {
            this.total_default = total_default;
        }

        public void setTotal_order_price(String total_order_price) {
            this.total_order_price = total_order_price;
        }

        public void setTotal_product_price(String total_product_price) {
            this.total_product_price = total_product_price;
        }

        /**
         * Three independent strings with no parsing; val stays text even when it holds a number.
         */
        public static class PriceList {

            private String label;
            private String name;
            private String val;

            public String getLabel() {
                return label;
            }

            public String getName() {
                return name;
            }

            public String getVal() {
                return val;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Stores the value as given; a non-numeric val is accepted here and only fails if a
             * caller parses it.
             */
            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
