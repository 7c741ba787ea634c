/*
 * Holds one page of a paged list as plain mutable fields: paging counters at the top, a data list
 * of Data records, and inside each Data a sub_order list of SubOrder records. Nothing here
 * validates, parses or copies anything. Setters store the argument they are given, and getters
 * return that same reference, so a list obtained from getData or getSub_order is the bean's own
 * list and any edit to it shows up in the bean. Object fields are null and int fields are 0 until
 * a setter runs.
 */
package com.fenlenor.shop.Mine.Bean;

import java.util.List;

public class RefundListBean {
    /**
     * Paging numbers use two types: current_page and per_page are Strings, while last_page and
     * total are ints. Comparing the current page with the last page therefore needs a parse first;
     * for example, current_page "3" must become 3 before it can be tested against last_page 5.
     */
    private String current_page;
    /**
     * Null until setData runs, and it can also be set to null or to an empty list, so callers need
     * a null check before iterating it.
     */
    private List<Data> data;
    /**
     * An unset last_page or total reads as 0, which cannot be told apart from a real zero.
     */
    private int last_page;
    private String page_name;
    private String per_page;
    private int total;

    public String getCurrent_page() {
        return current_page;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes what later
     * calls to getData see.
     */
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

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible through getData.
     */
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

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One entry of the data list. All its fields are Strings or lists, so values such as has_afs,
     * order_state and order_type arrive as text, and any test against them is a string comparison.
     */
    public static class Data {
        private String batch_code;
        private String ctime;
        private String desc;
        private String has_afs;
        private String order_state;
        private String order_type;
        private String ordersn ;
        private String remark;
        private String sname;
        /**
         * A list of Strings that is null until set, so check it before iterating.
         */
        private List<String> active;
        /**
         * Nested SubOrder records for this entry. Each SubOrder carries its own order_sn, and
         * nothing here keeps it in step with this record's ordersn.
         */
        private List<SubOrder> sub_order;

        public List<String> getActive() {
            return active;
        }

        public String getBatch_code() {
            return batch_code;
        }

        public String getCtime() {
            return ctime;
        }

        public String getDesc() {
            return desc;
        }

        public String getHas_afs() {
            return has_afs;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getRemark() {
            return remark;
        }

        public String getSname() {
            return sname;
        }

        /**
         * Returns the live list, so edits made through it alter this Data record.
         */
        public List<SubOrder> getSub_order() {
            return sub_order;
        }

        public void setActive(List<String> active) {
            this.active = active;
        }

        public void setBatch_code(String batch_code) {
            this.batch_code = batch_code;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setHas_afs(String has_afs) {
            this.has_afs = has_afs;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setSub_order(List<SubOrder> sub_order) {
            this.sub_order = sub_order;
        }

        /**
         * Line-level record of a Data entry. Every field is a String, including quantities and
         * prices such as buy_num, afs_num, sku_price and actual_price, so multiplying buy_num "2"
         * by sku_price "9.90" needs both converted to numbers first.
         */
        public static class SubOrder {
            private String actual_price;
            private String actual_sku_price;
            private String afs_num;
            private String buy_num;
            private String ctime;
            private String discount_price;
            /**
             * id, order_sn and order_sub_sn are three separate Strings, and the bean neither links
             * them nor checks them against each other.
             */
            private String id;
            private String order_price;
            private String order_sn ;
            private String order_sub_sn;
            private String order_type;
            private String product_id;
            private String project_name;
            private String remark;
            private String service_flag;
            private String sku_attribute;
            private String sku_id;
            private String sku_img;
            private String sku_name;
            private String sku_price;
            private String sname;
            /**
             * Getters return stored values unchanged; a value that was never set comes back as
             * null, not as an empty string.
             */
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

            public String getDiscount_price() {
                return discount_price;
            }

            public String getId() {
                return id;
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

            public String getRemark() {
                return remark;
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

            public String getSname() {
                return sname;
            }

            /**
             * Setters accept any String, including null or non-numeric text, with no validation.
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

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public void setId(String id) {
                this.id = id;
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

            public void setRemark(String remark) {
                this.remark = remark;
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

            /**
             * SubOrder has one getter and one setter per field and nothing else, so adding a field
             * means writing both by hand.
             */
            public void setSname(String sname) {
                this.sname = sname;
            }
        }
    }
}
