/*
 * Models one page of order records. The outer class carries paging counters and page URLs, a list
 * of Data rows and a list of Links entries. Each Data row holds an order's identifiers, money
 * amounts, SKU details and status, plus a nested Schedule, while its logistics and workflow_config
 * parts are kept as raw JsonElement trees for the caller to read. No method computes anything:
 * each getter returns the stored value or reference and each setter replaces it. As a result, the
 * class keeps no rule linking its fields, such as total against the size of data.
 */
package com.fenlenor.shop.Customized.Bean;

import com.google.gson.JsonElement;

import java.util.List;


public class BuyCustOrderListBean {

    /**
     * The paging counters are independent ints that start at 0, so a 0 cannot be told apart from a
     * value never supplied, and setting current_page does not update from, to or last_page. For
     * example, a page showing rows 11 to 20 of 25 would carry from 11, to 20 and total 25, but
     * nothing here checks that to minus from plus one equals the size of data.
     */
    private int current_page;
    /**
     * The URL fields are plain Strings kept without parsing or validation, and each stays null
     * unless set, so a caller must null-check next_page_url or prev_page_url before building a
     * request from it.
     */
    private String first_page_url;
    private int from;
    private int last_page;
    private String last_page_url;
    private String next_page_url;
    private String path;
    private int per_page;
    private String prev_page_url;
    private int to;
    private int total;
    /**
     * data and links start as null rather than as empty lists, so iterating getData() on a bean
     * whose list was never set throws a NullPointerException.
     */
    private List<Data> data;
    private List<Links> links;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public String getFirst_page_url() {
        return first_page_url;
    }

    public void setFirst_page_url(String first_page_url) {
        this.first_page_url = first_page_url;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public String getLast_page_url() {
        return last_page_url;
    }

    public void setLast_page_url(String last_page_url) {
        this.last_page_url = last_page_url;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public void setNext_page_url(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public String getPrev_page_url() {
        return prev_page_url;
    }

    public void setPrev_page_url(String prev_page_url) {
        this.prev_page_url = prev_page_url;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the returned
     * list changes this bean.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that same list also
     * show through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Links> getLinks() {
        return links;
    }

    public void setLinks(List<Links> links) {
        this.links = links;
    }

    /**
     * One order row. Its ints and its boolean default to 0 and false, and its Strings and nested
     * objects default to null, whenever a value is never set.
     */
    public static class Data {

        private String address;
        private int ass_id;
        private int buy_num;
        private String cancel_time;
        private int complete_ass_id;
        private int evaluate_state;
        /**
         * has_project is the only boolean in Data, so its getter is the only accessor here using
         * the is prefix, isHas_project.
         */
        private boolean has_project;
        /**
         * Typed JsonElement, not the nested Logistics class declared below, so edits to that class do not
         * change what this field holds.
         */
        private JsonElement logistics;
        private String mall_id;
        private int next_workflow;
        private String order_time;
        private String ordersn;
        private String payment_amount;
        private String payment_module;
        private String project_name;
        private int refund;
        private String refund_amount_balance;
        private String remark;
        private int repair;
        /**
         * schedule is the only nested typed object in Data and is null until set, so
         * getSchedule().isSchedule() needs a null check on the Schedule first.
         */
        private Schedule schedule;
        private String scode;
        private String service_flag;
        private String sku_attribute;
        private String sku_id;
        private String sku_img;
        private String sku_name;
        private String sname;
        /**
         * state is a String here, alongside a separate state_word, while workflow_config uses an
         * int state, so any comparison must match the type used in each class.
         */
        private String state;
        private String state_word;
        private String supply_cycle;
        private String todo_payment_amount;
        private int todo_workflow;
        private String total_actual_amount;
        private String total_addendum_amount;
        private String total_amount;
        private String total_discount_amount;
        private String total_mall_amount;
        /**
         * Also typed JsonElement, so the nested workflow_config class below is not the type of this field.
         */
        private JsonElement workflow_config;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAss_id() {
            return ass_id;
        }

        public void setAss_id(int ass_id) {
            this.ass_id = ass_id;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public int getComplete_ass_id() {
            return complete_ass_id;
        }

        public void setComplete_ass_id(int complete_ass_id) {
            this.complete_ass_id = complete_ass_id;
        }

        public int getEvaluate_state() {
            return evaluate_state;
        }

        public void setEvaluate_state(int evaluate_state) {
            this.evaluate_state = evaluate_state;
        }

        public boolean isHas_project() {
            return has_project;
        }

        public void setHas_project(boolean has_project) {
            this.has_project = has_project;
        }

        /**
         * Returns the raw JsonElement as stored. Because a JsonElement may be an object, an array,
         * a primitive or JSON null, a caller should test its kind, for example with isJsonObject,
         * before calling getAsJsonObject and reading keys.
         */
        public JsonElement getLogistics() {
            return logistics;
        }

        /**
         * Stores the reference as given, so a tree the caller mutates afterwards changes what
         * getLogistics returns.
         */
        public void setLogistics(JsonElement logistics) {
            this.logistics = logistics;
        }

        public String getMall_id() {
            return mall_id;
        }

        public void setMall_id(String mall_id) {
            this.mall_id = mall_id;
        }

        public int getNext_workflow() {
            return next_workflow;
        }

        public void setNext_workflow(int next_workflow) {
            this.next_workflow = next_workflow;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public String getPayment_amount() {
            return payment_amount;
        }

        public void setPayment_amount(String payment_amount) {
            this.payment_amount = payment_amount;
        }

        public String getPayment_module() {
            return payment_module;
        }

        public void setPayment_module(String payment_module) {
            this.payment_module = payment_module;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public int getRefund() {
            return refund;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }

        public String getRefund_amount_balance() {
            return refund_amount_balance;
        }

        public void setRefund_amount_balance(String refund_amount_balance) {
            this.refund_amount_balance = refund_amount_balance;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getRepair() {
            return repair;
        }

        public void setRepair(int repair) {
            this.repair = repair;
        }

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public String getService_flag() {
            return service_flag;
        }

        public void setService_flag(String service_flag) {
            this.service_flag = service_flag;
        }

        public String getSku_attribute() {
            return sku_attribute;
        }

        public void setSku_attribute(String sku_attribute) {
            this.sku_attribute = sku_attribute;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState_word() {
            return state_word;
        }

        public void setState_word(String state_word) {
            this.state_word = state_word;
        }

        public String getSupply_cycle() {
            return supply_cycle;
        }

        public void setSupply_cycle(String supply_cycle) {
            this.supply_cycle = supply_cycle;
        }

        public String getTodo_payment_amount() {
            return todo_payment_amount;
        }

        public void setTodo_payment_amount(String todo_payment_amount) {
            this.todo_payment_amount = todo_payment_amount;
        }

        public int getTodo_workflow() {
            return todo_workflow;
        }

        public void setTodo_workflow(int todo_workflow) {
            this.todo_workflow = todo_workflow;
        }

        public String getTotal_actual_amount() {
            return total_actual_amount;
        }

        public void setTotal_actual_amount(String total_actual_amount) {
            this.total_actual_amount = total_actual_amount;
        }

        public String getTotal_addendum_amount() {
            return total_addendum_amount;
        }

        public void setTotal_addendum_amount(String total_addendum_amount) {
            this.total_addendum_amount = total_addendum_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getTotal_discount_amount() {
            return total_discount_amount;
        }

        public void setTotal_discount_amount(String total_discount_amount) {
            this.total_discount_amount = total_discount_amount;
        }

        public String getTotal_mall_amount() {
            return total_mall_amount;
        }

        public void setTotal_mall_amount(String total_mall_amount) {
            this.total_mall_amount = total_mall_amount;
        }

        /**
         * Returns the raw JsonElement just as getLogistics does, so the same kind checks apply
         * before reading values out of it.
         */
        public JsonElement getWorkflow_config() {
            return workflow_config;
        }

        public void setWorkflow_config(JsonElement workflow_config) {
            this.workflow_config = workflow_config;
        }

        /**
         * Holds three independent values with no link enforced between the schedule flag and
         * schedule_time; schedule false with schedule_time 0 and type 0 is simply the untouched
         * default.
         */
        public static class Schedule {

            private boolean schedule;
            private int schedule_time;

            private int type;

            public int getSchedule_time() {
                return schedule_time;
            }

            public void setSchedule_time(int schedule_time) {
                this.schedule_time = schedule_time;
            }

            /**
             * The flag is read through isSchedule, while on Data getSchedule returns the whole
             * Schedule object, so the two accessors differ in both prefix and return type.
             */
            public boolean isSchedule() {
                return schedule;
            }

            public void setSchedule(boolean schedule) {
                this.schedule = schedule;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

    }

    /**
     * One entry of the links list, holding a URL, a label and an active flag. url and label may be
     * null when unset, and nothing here ensures that only one entry in the list is active.
     */
    public static class Links {

        private String url;
        private String label;
        private boolean active;

        /**
         * Returns the URL text unparsed, so any resolution against path or validation is left to
         * the caller.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /**
     * Attachment fields are JsonElement while the rest are Strings, including the times and install_date,
     * so no date parsing or validation happens here.
     */
    public static class Logistics {
        /**
         * The d_ and r_ prefixed fields each include address, name, tel and time as separate
         * Strings, with no shared checks between them. d_ adds remark and an attachment, and the
         * install_ group adds its own date, remark and attachment.
         */
        private String d_address;
        /**
         * The two attachment fields may hold any JSON value. They are Java null until set, which
         * differs from a JsonElement that holds JSON null, so callers must check for both.
         */
        private JsonElement d_attach;
        private String d_name;
        private String d_remark;
        private String d_tel;
        private String d_time;
        private JsonElement install_attach;
        /**
         * Stays the raw text that was set, so comparing two install dates compares Strings, not
         * dates.
         */
        private String install_date;
        private String install_remark;
        private String r_address;
        private String r_name;
        private String r_tel;
        private String r_time;

        public String getD_address() {
            return d_address;
        }

        public void setD_address(String d_address) {
            this.d_address = d_address;
        }

        public JsonElement getD_attach() {
            return d_attach;
        }

        public void setD_attach(JsonElement d_attach) {
            this.d_attach = d_attach;
        }

        public String getD_name() {
            return d_name;
        }

        public void setD_name(String d_name) {
            this.d_name = d_name;
        }

        public String getD_remark() {
            return d_remark;
        }

        public void setD_remark(String d_remark) {
            this.d_remark = d_remark;
        }

        public String getD_tel() {
            return d_tel;
        }

        public void setD_tel(String d_tel) {
            this.d_tel = d_tel;
        }

        public String getD_time() {
            return d_time;
        }

        public void setD_time(String d_time) {
            this.d_time = d_time;
        }

        public JsonElement getInstall_attach() {
            return install_attach;
        }

        public void setInstall_attach(JsonElement install_attach) {
            this.install_attach = install_attach;
        }

        public String getInstall_date() {
            return install_date;
        }

        public void setInstall_date(String install_date) {
            this.install_date = install_date;
        }

        public String getInstall_remark() {
            return install_remark;
        }

        public void setInstall_remark(String install_remark) {
            this.install_remark = install_remark;
        }

        public String getR_address() {
            return r_address;
        }

        public void setR_address(String r_address) {
            this.r_address = r_address;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public String getR_tel() {
            return r_tel;
        }

        public void setR_tel(String r_tel) {
            this.r_tel = r_tel;
        }

        public String getR_time() {
            return r_time;
        }

        public void setR_time(String r_time) {
            this.r_time = r_time;
        }
    }

    /**
     * The lower-case name matches the Data field of the same name, but that field is typed JsonElement. id
     * and state are ints that start at 0.
     */
    public static class workflow_config {

        /**
         * Both values are stored without range checks, so a negative id or state passes through
         * the setters unchanged.
         */
        private int id;
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        /**
         * Replaces state outright; nothing here restricts it to particular values or records the
         * previous state.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
