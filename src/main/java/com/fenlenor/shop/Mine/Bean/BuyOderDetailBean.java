/*
 * Models one detail record as flat scalar fields for codes, times, amounts and states, plus a
 * Logistics object, a Schedule object, a list of Mall line entries and a raw Gson JsonElement for
 * cancel. Everything is a plain field behind a getter and setter, so no value is derived, checked
 * or kept consistent across fields here, and setters may be called in any order. Unset Strings,
 * objects and lists are null, unset ints are 0 and unset booleans are false. The nested Logistics,
 * Schedule, Cancel and Mall classes follow the same plain-field pattern.
 */
package com.fenlenor.shop.Mine.Bean;

import java.util.List;

import com.google.gson.JsonElement;

public class BuyOderDetailBean {

    private String s_accid;
    private String ordersn;
    private String scode;
    private String sname;
    private String project_name;
    /**
     * A primitive boolean, so an absent value reads as false and cannot be told apart from an
     * explicit false.
     */
    private boolean has_project;
    private String order_time;
    /**
     * total_amount, total_discount_amount and total_actual_amount are Strings with no relation
     * enforced between them; any arithmetic on them needs parsing by the caller, and a null must
     * be handled first.
     */
    private String total_amount;
    private String total_discount_amount;
    private String total_actual_amount;
    private String state;
    private String batch_code;
    private String type;
    /**
     * evaluate_state and payment_state are ints that default to 0 when unset, so 0 is also what a
     * missing value looks like; state and type, by contrast, are Strings that stay null.
     */
    private int evaluate_state;
    private int payment_state;
    private String refund_amount_balance;
    private String remark;
    private String payment_module;
    private String payment_type;
    private String payment_user_name;
    private String payment_user_mobile;
    private String payment_time;
    private String payment_amount;
    private String type_word;
    /**
     * attach is one String here, while Cancel.attach is a List<String> and Logistics.d_attach is
     * another String; each is read through its own getter and nothing links them.
     */
    private String attach;
    /**
     * Logistics and Schedule are single objects that stay null until set, so a chained call such
     * as getLogistics().getD_name() needs a null check first.
     */
    private Logistics logistics;
    private Schedule schedule;
    /**
     * This cancel_time is an int, but Cancel.cancel_time is a String, so the two cannot be
     * compared without converting one of them.
     */
    private int cancel_time;
    /**
     * The type of cancel is JsonElement, not the nested Cancel class below. Values read through getCancel
     * follow JsonElement, not Cancel.
     */
    private JsonElement cancel;
    /**
     * Null until set; holds the line entries in the order they were given.
     */
    private List<Mall> mall;

    public String getS_accid() {
        return s_accid;
    }

    public void setS_accid(String s_accid) {
        this.s_accid = s_accid;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public boolean isHas_project() {
        return has_project;
    }

    public void setHas_project(boolean has_project) {
        this.has_project = has_project;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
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

    public String getTotal_actual_amount() {
        return total_actual_amount;
    }

    public void setTotal_actual_amount(String total_actual_amount) {
        this.total_actual_amount = total_actual_amount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBatch_code() {
        return batch_code;
    }

    public void setBatch_code(String batch_code) {
        this.batch_code = batch_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getEvaluate_state() {
        return evaluate_state;
    }

    public void setEvaluate_state(int evaluate_state) {
        this.evaluate_state = evaluate_state;
    }

    public int getPayment_state() {
        return payment_state;
    }

    public void setPayment_state(int payment_state) {
        this.payment_state = payment_state;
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

    public String getPayment_module() {
        return payment_module;
    }

    public void setPayment_module(String payment_module) {
        this.payment_module = payment_module;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPayment_user_name() {
        return payment_user_name;
    }

    public void setPayment_user_name(String payment_user_name) {
        this.payment_user_name = payment_user_name;
    }

    public String getPayment_user_mobile() {
        return payment_user_mobile;
    }

    public void setPayment_user_mobile(String payment_user_mobile) {
        this.payment_user_mobile = payment_user_mobile;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getType_word() {
        return type_word;
    }

    public void setType_word(String type_word) {
        this.type_word = type_word;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public int getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(int cancel_time) {
        this.cancel_time = cancel_time;
    }

    /**
     * Returns the stored element as is, possibly null; a caller reading fields should check its
     * kind first, for example isJsonObject() before getAsJsonObject(), since getAsJsonObject()
     * throws IllegalStateException for any other kind.
     */
    public JsonElement getCancel() {
        return cancel;
    }

    public void setCancel(JsonElement cancel) {
        this.cancel = cancel;
    }

    /**
     * Hands back the live list, so edits made through it change this bean's line entries.
     */
    public List<Mall> getMall() {
        return mall;
    }

    public void setMall(List<Mall> mall) {
        this.mall = mall;
    }

    /**
     * Holds ten String fields in two prefixed sets, d_ and r_, each with address, name, tel and
     * time; only the d_ set adds remark and attach.
     */
    public static class Logistics {

        private String d_address;
        private String d_name;
        private String d_tel;
        private String r_address;
        private String r_name;
        private String r_tel;
        private String d_time;
        private String r_time;
        private String d_remark;
        private String d_attach;

        public String getD_address() {
            return d_address;
        }

        public void setD_address(String d_address) {
            this.d_address = d_address;
        }

        public String getD_name() {
            return d_name;
        }

        public void setD_name(String d_name) {
            this.d_name = d_name;
        }

        public String getD_tel() {
            return d_tel;
        }

        public void setD_tel(String d_tel) {
            this.d_tel = d_tel;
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

        public String getD_time() {
            return d_time;
        }

        public void setD_time(String d_time) {
            this.d_time = d_time;
        }

        public String getR_time() {
            return r_time;
        }

        public void setR_time(String r_time) {
            this.r_time = r_time;
        }

        public String getD_remark() {
            return d_remark;
        }

        public void setD_remark(String d_remark) {
            this.d_remark = d_remark;
        }

        public String getD_attach() {
            return d_attach;
        }

        public void setD_attach(String d_attach) {
            this.d_attach = d_attach;
        }
    }

    /**
     * The boolean field shares its name with the class, so its getter is isSchedule, while the
     * outer getSchedule returns the whole object; the two are easy to mix up.
     */
    public static class Schedule {

        private boolean schedule;
        /**
         * schedule_time and type are ints with 0 as the unset value, and this type is separate
         * from the outer class's type, which is a String.
         */
        private int schedule_time;
        private int type;

        public boolean isSchedule() {
            return schedule;
        }

        public void setSchedule(boolean schedule) {
            this.schedule = schedule;
        }

        public int getSchedule_time() {
            return schedule_time;
        }

        public void setSchedule_time(int schedule_time) {
            this.schedule_time = schedule_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Static nested class, so it can be built without an outer instance; note that its type is an
     * int while its cancel_time is a String.
     */
    public static class Cancel {

        private int type;
        private String remark;
        private String cancel_reason;
        private String cancel_time;
        /**
         * A list of Strings here, unlike the single String attach of the outer class.
         */
        private List<String> attach;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public List<String> getAttach() {
            return attach;
        }

        public void setAttach(List<String> attach) {
            this.attach = attach;
        }
    }

    /**
     * One line entry of mall; each carries its own amounts beside the record-wide totals of the
     * outer class, and nothing here checks that the entries add up to those totals.
     */
    public static class Mall {

        private String sku_code;
        private String sku_name;
        private String sku_attribute;
        private String sku_img;
        private String service_flag;
        private String total_amount;
        private String total_discount_amount;
        private String total_actual_amount;
        private String supply_cycle;
        private String sku_id_true;
        private String mall_id;
        /**
         * buy_num, is_native and minimum are ints defaulting to 0, so a missing value reads the
         * same as an explicit 0.
         */
        private int buy_num;
        /**
         * sku_id and sku_id_true are separate Strings and nothing here ties them together, so code
         * that needs one must read that field by name.
         */
        private String sku_id;
        private String ordersub_sn;
        /**
         * This remark belongs to the line entry and is independent of the outer record's remark.
         */
        private String remark;
        /**
         * actual_sku_amount, sku_amount and tax_rate are text, so any per-item calculation must
         * parse them, and a non-numeric value fails in that parse, e.g. new BigDecimal("abc")
         * throws NumberFormatException.
         */
        private String actual_sku_amount;
        private String sku_amount;
        private int is_native;
        private String tax_rate;
        private int minimum;

        public String getSku_code() {
            return sku_code;
        }

        public void setSku_code(String sku_code) {
            this.sku_code = sku_code;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getSku_attribute() {
            return sku_attribute;
        }

        public void setSku_attribute(String sku_attribute) {
            this.sku_attribute = sku_attribute;
        }

        public String getSku_img() {
            return sku_img;
        }

        public void setSku_img(String sku_img) {
            this.sku_img = sku_img;
        }

        public String getService_flag() {
            return service_flag;
        }

        public void setService_flag(String service_flag) {
            this.service_flag = service_flag;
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

        public String getTotal_actual_amount() {
            return total_actual_amount;
        }

        public void setTotal_actual_amount(String total_actual_amount) {
            this.total_actual_amount = total_actual_amount;
        }

        public String getSupply_cycle() {
            return supply_cycle;
        }

        public void setSupply_cycle(String supply_cycle) {
            this.supply_cycle = supply_cycle;
        }

        public String getSku_id_true() {
            return sku_id_true;
        }

        public void setSku_id_true(String sku_id_true) {
            this.sku_id_true = sku_id_true;
        }

        public String getMall_id() {
            return mall_id;
        }

        public void setMall_id(String mall_id) {
            this.mall_id = mall_id;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getOrdersub_sn() {
            return ordersub_sn;
        }

        public void setOrdersub_sn(String ordersub_sn) {
            this.ordersub_sn = ordersub_sn;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getActual_sku_amount() {
            return actual_sku_amount;
        }

        public void setActual_sku_amount(String actual_sku_amount) {
            this.actual_sku_amount = actual_sku_amount;
        }

        public String getSku_amount() {
            return sku_amount;
        }

        public void setSku_amount(String sku_amount) {
            this.sku_amount = sku_amount;
        }

        /**
         * Returns an int rather than a boolean, so callers must compare it against a number
         * instead of using it directly as a condition.
         */
        public int getIs_native() {
            return is_native;
        }

        public void setIs_native(int is_native) {
            this.is_native = is_native;
        }

        public String getTax_rate() {
            return tax_rate;
        }

        public void setTax_rate(String tax_rate) {
            this.tax_rate = tax_rate;
        }

        public int getMinimum() {
            return minimum;
        }

        public void setMinimum(int minimum) {
            this.minimum = minimum;
        }
    }
}
