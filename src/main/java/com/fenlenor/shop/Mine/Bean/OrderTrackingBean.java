/*
 * Holds one page of an order list: page metadata beside a list of Data rows, one row per order.
 * Each row carries its state text, billing flags, price totals as strings, sub-orders as
 * SubOrderBean items, action strings and a price_list of label, name and val rows. The class holds
 * data only; getters return the stored references, and nothing is computed or checked here.
 */
package com.fenlenor.shop.Mine.Bean;

import java.util.List;

public class OrderTrackingBean {
    /**
     * current_page, per_page and total are Strings while last_page is an int, so paging checks
     * must parse first. With current_page "3" and last_page 5, Integer.parseInt(current_page) <
     * last_page gives 3 < 5, which is true. parseInt throws NumberFormatException on null or
     * non-numeric text.
     */
    private String current_page;
    private List<Data> data;
    /**
     * A primitive int reads 0 when never set, which cannot be told apart from a real value of 0.
     */
    private int last_page;
    private String page_name;
    private String per_page;
    private String total;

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
     * One order row in the list view. It repeats several header fields of OrderDetailsBean.Public
     * under the same names, such as ordersn, order_state, order_type, bill_state and is_bill.
     */
    public static class Data {
        private String actual_price;
        /**
         * A list of strings here, whereas OrderDetailsBean.OrderStatus holds after_time as one
         * Integer.
         */
        private List<String> after_time;
        private String batch_code;
        /**
         * bill_state and is_bill are boxed, so null is possible; unbox them only after a null
         * check.
         */
        private Integer bill_state;
        private String ctime;
        private Integer is_bill;
        private String order_state;
        private String order_state_desc;
        private String order_state_word;
        private String order_type;
        private String ordersn;
        private String project_name;
        private String remark;
        private String total_default;
        private String total_order_price;
        private String total_product_price;
        private List<String> action;
        /**
         * Sub-orders use the same SubOrderBean type as OrderDetailsBean's order_mall list, so
         * items from both lists share one type.
         */
        private List<SubOrderBean> sub_order;

        public List<String> getAction() {
            return action;
        }

        public String getActual_price() {
            return actual_price;
        }

        public List<String> getAfter_time() {
            return after_time;
        }

        public String getBatch_code() {
            return batch_code;
        }

        public Integer getBill_state() {
            return bill_state;
        }

        public String getCtime() {
            return ctime;
        }

        public Integer getIs_bill() {
            return is_bill;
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

        public void setAction(List<String> action) {
            this.action = action;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public void setAfter_time(List<String> after_time) {
            this.after_time = after_time;
        }

        public void setBatch_code(String batch_code) {
            this.batch_code = batch_code;
        }

        public void setBill_state(Integer bill_state) {
            this.bill_state = bill_state;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setIs_bill(Integer is_bill) {
            this.is_bill = is_bill;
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
         * Declared after the accessors, which changes nothing, because a field's position in a
         * Java class has no effect on reading or writing it by name.
         */
        private List<PriceList> price_list;

        public List<PriceList> getPrice_list() {
            return price_list;
        }

        public void setPrice_list(List<PriceList> price_list) {
            this.price_list = price_list;
        }

        /**
         * Same label, name and val shape as OrderDetailsBean.OrderPrice but a distinct type, so
         * its rows cannot be passed where the other type is expected.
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

            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
