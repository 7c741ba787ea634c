/*
 * Holds one order's detail as a plain data object: top-level strings and numbers, a nested
 * Logistics object, a list of PayMentBean entries, and two raw JsonElement trees for inventory and
 * cancel. Nothing here computes or validates anything. Every getter returns the stored reference
 * and every setter replaces it, so lists and JSON trees handed out stay shared with the bean.
 * Amounts, times and most states are Strings, so any arithmetic or ordering needs parsing by the
 * caller. The outer fields never refer to the nested Inventory and Cancel types; they hold the raw
 * elements, and converting them is left to callers.
 */
package com.fenlenor.shop.Customized.Bean;

import com.google.gson.JsonElement;

import java.util.List;


/**
 * Only the implicit no-argument constructor exists, so a fresh instance has null references, 0 in
 * the int fields and false in has_project until setters run.
 */
public class CustOrderDetailBean {

    private String sname;
    private String ordersn;
    private String user_source;
    private String mall_id;
    private String sku_id;
    private String sku_name;
    /**
     * Like the other amount fields, this is kept as text, so compare or add amounts only after
     * parsing, for example with BigDecimal; as strings, "9.5" sorts after "10" because '9' is
     * greater than '1'.
     */
    private String total_mall_amount;
    private String project_name;
    private String sku_img;
    private String uname;
    private String umobile;
    /**
     * getLogistics returns this same instance, so edits made through it show up in the bean.
     */
    private Logistics logistics;//物流信息
    private String order_time;
    /**
     * May be null or any JsonElement kind, so test isJsonObject() or isJsonArray() before calling
     * getAsJsonObject() or getAsJsonArray(), which throw IllegalStateException on the wrong kind.
     */
    private JsonElement inventory;//清单
    /**
     * getPayment hands back this list itself, not a copy, so adding or removing entries through it
     * changes the bean.
     */
    private List<PayMentBean> payment;//定金、合同款、质保金信息
    private  String total_actual_amount;
    private String quote_time;//应标时间
    /**
     * An int, unlike the String amounts, so it reads 0 when never set and cannot be told apart
     * from a real zero.
     */
    private int buy_num;//购买数量
    private String remark;//备注
    /**
     * Stored separately from inventory, and nothing here keeps this count in step with the number
     * of items inside the inventory tree.
     */
    private int inventory_num;
    private String again_quote_time;//重新报价时间
    private String total_amount;
    /**
     * A raw JsonElement like inventory. The nested Cancel type is not applied to it, so reading
     * cancel_reason or attach means converting it first, for example with Gson's fromJson(cancel,
     * Cancel.class).
     */
    private JsonElement cancel;
    /**
     * Kept apart from state, and no code here derives one from the other, so setting only one
     * leaves the other unchanged.
     */
    private String state_word;
    private String sku_attribute;
    private String supply_cycle;
    private String payment_ratio;
    private String total_discount_amount;
    private String todo_payment_amount;
    private String payment_amount;//合同总金额
    private String total_addendum_amount;
    private String state;//订单状态
    private String settle_config;
    private String service_flag;
    private String acceptance_time;
    /**
     * An int here, while Cancel.cancel_time is a String. No code links the two, so copying one
     * into the other needs an explicit conversion.
     */
    private int cancel_time;
    private String mtime;
    /**
     * Read through isHas_project, the is-prefixed getter form that JavaBean tools expect for a
     * boolean property, and false until set.
     */
    private boolean has_project;
    private String next_workflow;


    public String getAcceptance_time() {
        return acceptance_time;
    }

    public String getAgain_quote_time() {
        return again_quote_time;
    }

    public int getBuy_num() {
        return buy_num;
    }

    /**
     * Returns the stored element, so changing a JsonObject obtained here edits the bean's own
     * tree.
     */
    public JsonElement getCancel() {
        return cancel;
    }

    public int getCancel_time() {
        return cancel_time;
    }

    public JsonElement getInventory() {
        return inventory;
    }

    public int getInventory_num() {
        return inventory_num;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public String getMall_id() {
        return mall_id;
    }

    public String getMtime() {
        return mtime;
    }

    public String getNext_workflow() {
        return next_workflow;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public List<PayMentBean> getPayment() {
        return payment;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public String getPayment_ratio() {
        return payment_ratio;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getQuote_time() {
        return quote_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getService_flag() {
        return service_flag;
    }

    public String getSettle_config() {
        return settle_config;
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

    public String getSname() {
        return sname;
    }

    public String getState() {
        return state;
    }

    public String getState_word() {
        return state_word;
    }

    public String getSupply_cycle() {
        return supply_cycle;
    }

    public String getTodo_payment_amount() {
        return todo_payment_amount;
    }

    public String getTotal_actual_amount() {
        return total_actual_amount;
    }

    public String getTotal_addendum_amount() {
        return total_addendum_amount;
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

    public String getUmobile() {
        return umobile;
    }

    public String getUname() {
        return uname;
    }

    public String getUser_source() {
        return user_source;
    }

    public boolean isHas_project() {
        return has_project;
    }

    public void setAcceptance_time(String acceptance_time) {
        this.acceptance_time = acceptance_time;
    }

    public void setAgain_quote_time(String again_quote_time) {
        this.again_quote_time = again_quote_time;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public void setCancel(JsonElement cancel) {
        this.cancel = cancel;
    }

    public void setCancel_time(int cancel_time) {
        this.cancel_time = cancel_time;
    }

    public void setHas_project(boolean has_project) {
        this.has_project = has_project;
    }

    /**
     * Stores the element as given: null clears it, and nothing checks that it is an object or an
     * array.
     */
    public void setInventory(JsonElement inventory) {
        this.inventory = inventory;
    }

    public void setInventory_num(int inventory_num) {
        this.inventory_num = inventory_num;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public void setMall_id(String mall_id) {
        this.mall_id = mall_id;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setNext_workflow(String next_workflow) {
        this.next_workflow = next_workflow;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear in the bean.
     */
    public void setPayment(List<PayMentBean> payment) {
        this.payment = payment;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayment_ratio(String payment_ratio) {
        this.payment_ratio = payment_ratio;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setQuote_time(String quote_time) {
        this.quote_time = quote_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setService_flag(String service_flag) {
        this.service_flag = service_flag;
    }

    public void setSettle_config(String settle_config) {
        this.settle_config = settle_config;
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

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setState_word(String state_word) {
        this.state_word = state_word;
    }

    public void setSupply_cycle(String supply_cycle) {
        this.supply_cycle = supply_cycle;
    }

    public void setTodo_payment_amount(String todo_payment_amount) {
        this.todo_payment_amount = todo_payment_amount;
    }

    public void setTotal_actual_amount(String total_actual_amount) {
        this.total_actual_amount = total_actual_amount;
    }

    public void setTotal_addendum_amount(String total_addendum_amount) {
        this.total_addendum_amount = total_addendum_amount;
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

    public void setUmobile(String umobile) {
        this.umobile = umobile;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUser_source(String user_source) {
        this.user_source = user_source;
    }


    /**
     * Groups its fields under d_ and r_ prefixes, each with address, name, tel and time, plus
     * install_ fields. All are text except the two attach fields, which keep raw JsonElement
     * trees.
     */
    public static class Logistics {

        private String d_address;
        private String r_address;
        private String install_remark;
        private String r_name;
        /**
         * Times here are plain strings with no format enforced, so sorting them as text works only
         * if every value shares one fixed-width format.
         */
        private String d_time;
        private String install_date;
        /**
         * Typed JsonElement and passed through exactly as stored.
         */
        private JsonElement install_attach;
        private String d_tel;
        private String r_tel;
        private String d_name;
        private String d_remark;
        private String r_time;
        /**
         * Kept as a raw tree in the same way as install_attach, so its shape is known only to the
         * code that reads it.
         */
        private JsonElement d_attach;

        public String getD_address() {
            return d_address;
        }

        public JsonElement getD_attach() {
            return d_attach;
        }

        public String getD_name() {
            return d_name;
        }

        public String getD_remark() {
            return d_remark;
        }

        public String getD_tel() {
            return d_tel;
        }

        public String getD_time() {
            return d_time;
        }

        public JsonElement getInstall_attach() {
            return install_attach;
        }

        public String getInstall_date() {
            return install_date;
        }

        public String getInstall_remark() {
            return install_remark;
        }

        public String getR_address() {
            return r_address;
        }

        public String getR_name() {
            return r_name;
        }

        public String getR_tel() {
            return r_tel;
        }

        public String getR_time() {
            return r_time;
        }

        public void setD_address(String d_address) {
            this.d_address = d_address;
        }

        public void setD_attach(JsonElement d_attach) {
            this.d_attach = d_attach;
        }

        public void setD_name(String d_name) {
            this.d_name = d_name;
        }

        public void setD_remark(String d_remark) {
            this.d_remark = d_remark;
        }

        public void setD_tel(String d_tel) {
            this.d_tel = d_tel;
        }

        public void setD_time(String d_time) {
            this.d_time = d_time;
        }

        public void setInstall_attach(JsonElement install_attach) {
            this.install_attach = install_attach;
        }

        public void setInstall_date(String install_date) {
            this.install_date = install_date;
        }

        public void setInstall_remark(String install_remark) {
            this.install_remark = install_remark;
        }

        public void setR_address(String r_address) {
            this.r_address = r_address;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public void setR_tel(String r_tel) {
            this.r_tel = r_tel;
        }

        public void setR_time(String r_time) {
            this.r_time = r_time;
        }
    }

    /**
     * Splits items into normal and addendum lists whose element types have identical fields. No
     * code here moves items between the lists or checks an item's is_addendum against the list
     * that holds it.
     */
    public static class Inventory {
        private List<Normal> normal;
        private List<Addendum> addendum;

        public List<Addendum> getAddendum() {
            return addendum;
        }

        public List<Normal> getNormal() {
            return normal;
        }

        public void setAddendum(List<Addendum> addendum) {
            this.addendum = addendum;
        }

        public void setNormal(List<Normal> normal) {
            this.normal = normal;
        }

        /**
         * Has the same eight fields as Addendum but is a separate type, so a Normal cannot go into
         * the addendum list without being copied field by field.
         */
        public static class Normal {

            private String id;
            private String name;
            /**
             * Text, like quantities, so a line total needs parsing first; for example, new
             * BigDecimal("10.50").multiply(new BigDecimal("2")) gives 21.00.
             */
            private String unit_price;
            private String quantities;
            private String params;
            private String remark;
            private String unit;
            /**
             * An int flag that reads 0 when unset; the code here gives no value a meaning.
             */
            private int is_addendum;

            public String getId() {
                return id;
            }

            public int getIs_addendum() {
                return is_addendum;
            }

            public String getName() {
                return name;
            }

            public String getParams() {
                return params;
            }

            public String getQuantities() {
                return quantities;
            }

            public String getRemark() {
                return remark;
            }

            public String getUnit() {
                return unit;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_addendum(int is_addendum) {
                this.is_addendum = is_addendum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public void setQuantities(String quantities) {
                this.quantities = quantities;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }
        }
        public static class Addendum {
            private String id;
            private String name;
            private String unit_price;
            private String quantities;
            private String params;
            private String remark;
            private String unit;
            /**
             * Carries the same flag as Normal, so an item's list and this flag are two separate
             * signals that can differ.
             */
            private int is_addendum;

            public String getId() {
                return id;
            }

            public int getIs_addendum() {
                return is_addendum;
            }

            public String getName() {
                return name;
            }

            public String getParams() {
                return params;
            }

            public String getQuantities() {
                return quantities;
            }

            public String getRemark() {
                return remark;
            }

            public String getUnit() {
                return unit;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_addendum(int is_addendum) {
                this.is_addendum = is_addendum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public void setQuantities(String quantities) {
                this.quantities = quantities;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }
        }
    }

    public static class PayMentBean {

        private String payment_time;
        private String remark;
        private String payment_amount;
        private String payment_state;
        /**
         * payment_type and payment_type_word are set separately, and neither getter derives one
         * from the other.
         */
        private String payment_type;
        private String payment_type_word;

        public String getPayment_amount() {
            return payment_amount;
        }

        public String getPayment_state() {
            return payment_state;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getPayment_type_word() {
            return payment_type_word;
        }

        public String getRemark() {
            return remark;
        }

        public void setPayment_amount(String payment_amount) {
            this.payment_amount = payment_amount;
        }

        public void setPayment_state(String payment_state) {
            this.payment_state = payment_state;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public void setPayment_type_word(String payment_type_word) {
            this.payment_type_word = payment_type_word;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * Not used by the outer cancel field, which stays a JsonElement, so an instance exists only if
     * code converts that element or builds one directly.
     */
    public static class Cancel {

        private String remark;
        private String cancel_reason;
        private String cancel_time;
        /**
         * Reads 0 when unset; this class gives no value a meaning.
         */
        private int type;
        /**
         * getAttach returns this list itself, and the list is null until set, so iterate only
         * after a null check.
         */
        private List<String> attach;

        public List<String> getAttach() {
            return attach;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public void setAttach(List<String> attach) {
            this.attach = attach;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
