/*
 * Holds a nested result structure as plain mutable fields. The top level stores its scalar values
 * as text and keeps a list of Data entries and a list of Links. Each Data entry in turn holds one
 * Schedule and a list of Mall items. Nothing is computed or checked: every setter stores the given
 * value or list reference as is, and every getter hands back that same reference, so a caller that
 * edits a returned list changes the bean itself. Fields never set keep Java defaults: null for
 * references, 0 for ints and false for booleans.
 */
package com.fenlenor.shop.Mine.Bean;

import java.util.List;

public class BuyOrderListBean {

    /**
     * current_page and the neighbouring from, last_page, per_page, to and total fields are
     * Strings, so ordering them needs parsing first: as text "10" sorts before "2", while
     * Integer.parseInt gives 10 > 2.
     */
    private String current_page;
    private String first_page_url;
    private String from;
    private String last_page;
    private String last_page_url;
    /**
     * Typed as Object, unlike the String fields beside it, so it keeps whatever value the
     * populating code supplies without a cast. Callers must test the type, for example with
     * instanceof String, before using it as text, and it stays null when never set.
     */
    private Object next_page_url;
    private String path;
    private String per_page;
    /**
     * Same Object typing as next_page_url, so check for null and the type before reading it as
     * text.
     */
    private Object prev_page_url;
    private String to;
    private String total;
    /**
     * Null until setData is called, not an empty list, so a caller iterating entries must guard
     * against null; setData keeps the caller's list, so later adds to that list show up here too.
     */
    private List<Data> data;
    /**
     * Each Links entry carries a label, url and active flag; the list is held by reference like
     * data.
     */
    private List<Links> links;

    public String getCurrent_page() {
        return current_page;
    }

    /**
     * Returns the same list object that was set, not a copy.
     */
    public List<Data> getData() {
        return data;
    }

    public String getFirst_page_url() {
        return first_page_url;
    }

    public String getFrom() {
        return from;
    }

    public String getLast_page() {
        return last_page;
    }

    public String getLast_page_url() {
        return last_page_url;
    }

    public List<Links> getLinks() {
        return links;
    }

    public Object getNext_page_url() {
        return next_page_url;
    }

    public String getPath() {
        return path;
    }

    public String getPer_page() {
        return per_page;
    }

    public Object getPrev_page_url() {
        return prev_page_url;
    }

    public String getTo() {
        return to;
    }

    public String getTotal() {
        return total;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    /**
     * Stores the list reference without copying or null checks; passing null makes getData return
     * null again.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setFirst_page_url(String first_page_url) {
        this.first_page_url = first_page_url;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLast_page(String last_page) {
        this.last_page = last_page;
    }

    public void setLast_page_url(String last_page_url) {
        this.last_page_url = last_page_url;
    }

    public void setLinks(List<Links> links) {
        this.links = links;
    }

    /**
     * Accepts any object, including null; no conversion is done here.
     */
    public void setNext_page_url(Object next_page_url) {
        this.next_page_url = next_page_url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setPrev_page_url(Object prev_page_url) {
        this.prev_page_url = prev_page_url;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One entry. Fields such as ass_id, complete_ass_id, evaluate_state, refund and repair are
     * ints, so an absent value reads back as 0 and cannot be told apart from a real 0. The
     * remaining text fields are kept exactly as given.
     */
    public static class Data {

        private int ass_id;
        private String batch_code;
        private String cancel_time;
        private int complete_ass_id;
        private int evaluate_state;
        /**
         * Primitive boolean read through isHas_project rather than a get method; unset means
         * false.
         */
        private boolean has_project;
        private String order_time;
        private String ordersn;
        private String payment_amount;
        private String payment_module;
        private String payment_state;
        private String payment_time;
        private String project_name;
        private int refund;
        /**
         * Kept as text like the other amount fields, so arithmetic needs parsing first: as strings
         * "1.50" + "2.00" concatenates to "1.502.00" rather than summing to 3.50.
         */
        private String refund_amount_balance;
        private String remark;
        private int repair;
        /**
         * Single nested object, null until setSchedule runs, so read isSchedule or
         * getSchedule_time only after a null check.
         */
        private Schedule schedule;
        private String scode;
        private String sname;
        private String state;
        private String total_actual_amount;
        private String total_actual_mall_amount;
        private String total_amount;
        private String total_discount_amount;
        private String total_mall_amount;
        /**
         * Items of this entry, held by reference and null until set; their own amount fields are
         * separate from the totals on this Data entry, and nothing here keeps the two consistent.
         */
        private List<Mall> mall;

        public int getAss_id() {
            return ass_id;
        }

        public String getBatch_code() {
            return batch_code;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public int getComplete_ass_id() {
            return complete_ass_id;
        }

        public int getEvaluate_state() {
            return evaluate_state;
        }

        public List<Mall> getMall() {
            return mall;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getPayment_amount() {
            return payment_amount;
        }

        public String getPayment_module() {
            return payment_module;
        }

        public String getPayment_state() {
            return payment_state;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public String getProject_name() {
            return project_name;
        }

        public int getRefund() {
            return refund;
        }

        public String getRefund_amount_balance() {
            return refund_amount_balance;
        }

        public String getRemark() {
            return remark;
        }

        public int getRepair() {
            return repair;
        }

        public Schedule getSchedule() {
            return schedule;
        }

        public String getScode() {
            return scode;
        }

        public String getSname() {
            return sname;
        }

        public String getState() {
            return state;
        }

        public String getTotal_actual_amount() {
            return total_actual_amount;
        }

        public String getTotal_actual_mall_amount() {
            return total_actual_mall_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTotal_discount_amount() {
            return total_discount_amount;
        }

        public String getTotal_mall_amount() {
            return total_mall_amount;
        }

        /**
         * The boolean accessor uses the is prefix, so bean introspection sees the property as
         * has_project.
         */
        public boolean isHas_project() {
            return has_project;
        }

        public void setAss_id(int ass_id) {
            this.ass_id = ass_id;
        }

        public void setBatch_code(String batch_code) {
            this.batch_code = batch_code;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public void setComplete_ass_id(int complete_ass_id) {
            this.complete_ass_id = complete_ass_id;
        }

        public void setEvaluate_state(int evaluate_state) {
            this.evaluate_state = evaluate_state;
        }

        public void setHas_project(boolean has_project) {
            this.has_project = has_project;
        }

        public void setMall(List<Mall> mall) {
            this.mall = mall;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public void setPayment_amount(String payment_amount) {
            this.payment_amount = payment_amount;
        }

        public void setPayment_module(String payment_module) {
            this.payment_module = payment_module;
        }

        public void setPayment_state(String payment_state) {
            this.payment_state = payment_state;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        /**
         * Takes an int directly, so a caller holding a text value must parse it first; negative
         * numbers are stored without complaint.
         */
        public void setRefund(int refund) {
            this.refund = refund;
        }

        public void setRefund_amount_balance(String refund_amount_balance) {
            this.refund_amount_balance = refund_amount_balance;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRepair(int repair) {
            this.repair = repair;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTotal_actual_amount(String total_actual_amount) {
            this.total_actual_amount = total_actual_amount;
        }

        public void setTotal_actual_mall_amount(String total_actual_mall_amount) {
            this.total_actual_mall_amount = total_actual_mall_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public void setTotal_discount_amount(String total_discount_amount) {
            this.total_discount_amount = total_discount_amount;
        }

        public void setTotal_mall_amount(String total_mall_amount) {
            this.total_mall_amount = total_mall_amount;
        }

        /**
         * Three primitive values with no link to one another in code; an unset Schedule reads as
         * false, 0, 0, and its field named schedule is read through isSchedule.
         */
        public static class Schedule {

            private boolean schedule;
            private int schedule_time;
            private int type;

            public int getSchedule_time() {
                return schedule_time;
            }

            public int getType() {
                return type;
            }

            public boolean isSchedule() {
                return schedule;
            }

            public void setSchedule(boolean schedule) {
                this.schedule = schedule;
            }

            public void setSchedule_time(int schedule_time) {
                this.schedule_time = schedule_time;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * One item in which every field is a String, so numeric-looking values need parsing:
         * buy_num values "2" and "3" concatenate to "23" unless passed through Integer.parseInt
         * first.
         */
        public static class Mall {

            private String actual_sku_amount;
            private String buy_num;
            private String mall_id;
            private String ordersub_sn;
            /**
             * Distinct from Data.remark; setting one never changes the other.
             */
            private String remark;
            private String service_flag;
            private String sku_amount;
            private String sku_attribute;
            private String sku_id;
            private String sku_img;
            private String sku_name;
            private String supply_cycle;
            /**
             * These totals are separate from the same-named fields on Data, and because Mall is a
             * static nested class it holds no reference to its enclosing Data, so the two can only
             * be matched up by the caller.
             */
            private String total_actual_amount;
            private String total_amount;
            private String total_discount_amount;

            public String getActual_sku_amount() {
                return actual_sku_amount;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getMall_id() {
                return mall_id;
            }

            public String getOrdersub_sn() {
                return ordersub_sn;
            }

            public String getRemark() {
                return remark;
            }

            public String getService_flag() {
                return service_flag;
            }

            public String getSku_amount() {
                return sku_amount;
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

            public String getSupply_cycle() {
                return supply_cycle;
            }

            public String getTotal_actual_amount() {
                return total_actual_amount;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getTotal_discount_amount() {
                return total_discount_amount;
            }

            /**
             * Stores text as given with no format check, so a non-numeric value is accepted here
             * and only fails when parsed later.
             */
            public void setActual_sku_amount(String actual_sku_amount) {
                this.actual_sku_amount = actual_sku_amount;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public void setMall_id(String mall_id) {
                this.mall_id = mall_id;
            }

            public void setOrdersub_sn(String ordersub_sn) {
                this.ordersub_sn = ordersub_sn;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setService_flag(String service_flag) {
                this.service_flag = service_flag;
            }

            public void setSku_amount(String sku_amount) {
                this.sku_amount = sku_amount;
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

            public void setSupply_cycle(String supply_cycle) {
                this.supply_cycle = supply_cycle;
            }

            public void setTotal_actual_amount(String total_actual_amount) {
                this.total_actual_amount = total_actual_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public void setTotal_discount_amount(String total_discount_amount) {
                this.total_discount_amount = total_discount_amount;
            }
        }
    }

    /**
     * Independent static nested class with label, url and active; the bean does not check how many
     * entries in the list have active set.
     */
    public static class Links {

        private String label;
        private String url;
        private boolean active;

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Entries never given a value read false.
         */
        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Stored as plain text, not parsed or checked as a URL.
         */
        public void setUrl(String url) {
            this.url = url;
        }
    }
}
