/*
 * Carries an order's identity fields together with its price breakdown and sub-order lines, as a
 * graph of mutable objects. The outer bean holds a PriceList and a list of OrderSub, and PriceList
 * holds a list of TotalDefaultDetail label/val pairs. Every class in the graph implements
 * Serializable, so the whole object can pass through Java serialization as long as the List
 * instances assigned to it are themselves serializable, which the List type does not require.
 * There is no logic: setters store references and getters return them unchanged.
 */
package com.fenlenor.shop.Mine.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and bytes written before such a change will then fail to
 * deserialize.
 */
public class SelectSaleShopBean implements Serializable {
    private String order_state;
    private String order_type;
    private String ordersn;
    /**
     * An amount kept as a String, so it must be parsed before any arithmetic, and nothing here
     * checks it against the price_list totals.
     */
    private String preview_afs_amount;
    /**
     * Null until setPrice_list runs, so code that reads totals through it should check it first.
     */
    private PriceList price_list;
    private String sname;
    /**
     * A list of Strings that is null until set; getAsf_type returns this same list, not a copy.
     */
    private List<String> asf_type;
    private List<OrderSub> order_sub;

    public List<String> getAsf_type() {
        return asf_type;
    }

    public String getOrder_state() {
        return order_state;
    }

    public List<OrderSub> getOrder_sub() {
        return order_sub;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getPreview_afs_amount() {
        return preview_afs_amount;
    }

    public PriceList getPrice_list() {
        return price_list;
    }

    public String getSname() {
        return sname;
    }

    public void setAsf_type(List<String> asf_type) {
        this.asf_type = asf_type;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setOrder_sub(List<OrderSub> order_sub) {
        this.order_sub = order_sub;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setPreview_afs_amount(String preview_afs_amount) {
        this.preview_afs_amount = preview_afs_amount;
    }

    public void setPrice_list(PriceList price_list) {
        this.price_list = price_list;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    /**
     * Groups the total_* amounts as independent Strings that are never checked for consistency
     * here. For example, total_order_price "100.00", total_discount_price "20.00" and
     * total_actual_price "80.00" are stored as-is, with no check that they agree.
     */
    public static class PriceList implements Serializable {
        private String total_actual_price;
        private String total_default;
        private String total_discount_price;
        private String total_order_price;
        private String total_product_price;
        /**
         * Label/val pairs kept in whatever order the list passed to the setter has; null until
         * set.
         */
        private List<TotalDefaultDetail> total_default_detail;

        public String getTotal_actual_price() {
            return total_actual_price;
        }

        public String getTotal_default() {
            return total_default;
        }

        public List<TotalDefaultDetail> getTotal_default_detail() {
            return total_default_detail;
        }

        public String getTotal_discount_price() {
            return total_discount_price;
        }

        public String getTotal_order_price() {
            return total_order_price;
        }

        public String getTotal_product_price() {
            return total_product_price;
        }

        public void setTotal_actual_price(String total_actual_price) {
            this.total_actual_price = total_actual_price;
        }

        public void setTotal_default(String total_default) {
            this.total_default = total_default;
        }

        public void setTotal_default_detail(List<TotalDefaultDetail> total_default_detail) {
            this.total_default_detail = total_default_detail;
        }

        public void setTotal_discount_price(String total_discount_price) {
            this.total_discount_price = total_discount_price;
        }

        public void setTotal_order_price(String total_order_price) {
            this.total_order_price = total_order_price;
        }

        public void setTotal_product_price(String total_product_price) {
            this.total_product_price = total_product_price;
        }

        /**
         * A single label/val pair of Strings. Either one may be null, and nothing prevents two
         * entries from sharing the same label.
         */
        public static class TotalDefaultDetail implements Serializable {
            private String label;
            private String val;

            public String getLabel() {
                return label;
            }

            public String getVal() {
                return val;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }

    /**
     * One line of the order. max_afs_num and refund_num are ints, so they are 0 when never set and
     * can be compared without parsing, while afs_num and buy_num stay Strings.
     */
    public static class OrderSub implements Serializable {
        private String actual_price;
        private String actual_sku_price;
        private String afs_num;
        private String buy_num;
        private String ctime;
        private String order_price;
        private String order_sn;
        private String order_sub_sn;
        private String order_type;
        private String product_id;
        private String project_name;
        private String service_flag;
        private String sku_attribute;
        private String sku_id;
        private String sku_img;
        private String sku_name;
        private String sku_price;
        private String sku_type;
        private String sname;
        private String supply_cycle;
        /**
         * An int, so a missing value reads as 0. It compares with refund_num directly, e.g.
         * refund_num 3 against max_afs_num 2 is a plain 3 > 2 test.
         */
        private int max_afs_num;

        /**
         * setRefund_num accepts any int, including negatives or values above max_afs_num, because
         * no bound is enforced here.
         */
        private int refund_num;

        public int getMax_afs_num() {
            return max_afs_num;
        }

        public void setMax_afs_num(int max_afs_num) {
            this.max_afs_num = max_afs_num;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getActual_sku_price() {
            return actual_sku_price;
        }

        public String getAfs_num() {
            return afs_num;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getCtime() {
            return ctime;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_sub_sn() {
            return order_sub_sn;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProject_name() {
            return project_name;
        }

        /**
         * Returns 0 if setRefund_num was never called.
         */
        public int getRefund_num() {
            return refund_num;
        }

        public String getService_flag() {
            return service_flag;
        }

        public String getSku_attribute() {
            return sku_attribute;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getSku_img() {
            return sku_img;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getSku_price() {
            return sku_price;
        }

        public String getSku_type() {
            return sku_type;
        }

        public String getSname() {
            return sname;
        }

        public String getSupply_cycle() {
            return supply_cycle;
        }

        /**
         * Setters store the given String as-is; null and non-numeric text are both accepted.
         */
        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public void setActual_sku_price(String actual_sku_price) {
            this.actual_sku_price = actual_sku_price;
        }

        public void setAfs_num(String afs_num) {
            this.afs_num = afs_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setOrder_sub_sn(String order_sub_sn) {
            this.order_sub_sn = order_sub_sn;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setRefund_num(int refund_num) {
            this.refund_num = refund_num;
        }

        public void setService_flag(String service_flag) {
            this.service_flag = service_flag;
        }

        public void setSku_attribute(String sku_attribute) {
            this.sku_attribute = sku_attribute;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setSku_img(String sku_img) {
            this.sku_img = sku_img;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public void setSku_price(String sku_price) {
            this.sku_price = sku_price;
        }

        public void setSku_type(String sku_type) {
            this.sku_type = sku_type;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        /**
         * OrderSub has no behaviour beyond these getter/setter pairs, so supply_cycle, like the
         * other Strings, carries whatever text it was given.
         */
        public void setSupply_cycle(String supply_cycle) {
            this.supply_cycle = supply_cycle;
        }
    }
}
