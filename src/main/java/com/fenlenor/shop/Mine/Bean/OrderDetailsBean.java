/*
 * Models one order's detail response for Gson, which fills these fields by reflection from
 * matching JSON keys. The top object groups action strings, a bill with attachments and steps,
 * customization rows, logistics rows, measure rows, order info and price rows, the sub-order list,
 * a status block and the header stored in publicX. Most row types repeat a label, name and val
 * shape. val is a String where only text is read and a JsonElement where the payload may nest
 * other values. There is no logic or validation, so any key missing from the response leaves its
 * field null, lists included.
 */
package com.fenlenor.shop.Mine.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.google.gson.JsonElement;

/**
 * Each getter returns the stored reference itself and each setter stores its argument as given, so
 * changing a list taken from a getter also changes this bean.
 */
public class OrderDetailsBean {

    /**
     * Plain strings with no fixed set defined in this class; whoever reads them decides what each
     * value means.
     */
    private List<String> action;
    /**
     * Null when the response has no bill key; a Bill that is present may still hold null
     * attachment or step lists.
     */
    private Bill bill;
    /**
     * Rows whose val can be any JSON value; see Customized.
     */
    private List<Customized> customized;
    /**
     * Carries two row lists, d and r, that differ only in the type of val.
     */
    private Logistics logistics;
    private List<Measure> measure;
    private List<OrderInfo> order_info;
    /**
     * Gson builds each element as a SubOrderBean, because the declared element type alone decides
     * which class the items become.
     */
    private List<SubOrderBean> order_mall;
    private List<OrderPrice> order_price;
    /**
     * A single object, not a list, so a response carries one state, word and description for the
     * whole order.
     */
    private OrderStatus order_status;

    /**
     * public is a Java keyword and cannot be a field name, so the annotation tells Gson to read
     * and write the JSON key public into publicX; without it publicX stays null after parsing.
     */
    @SerializedName("public")
    private Public publicX;

    public List<String> getAction() {
        return action;
    }

    public Bill getBill() {
        return bill;
    }

    public List<Customized> getCustomized() {
        return customized;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public List<Measure> getMeasure() {
        return measure;
    }

    public List<OrderInfo> getOrder_info() {
        return order_info;
    }

    public List<SubOrderBean> getOrder_mall() {
        return order_mall;
    }

    public List<OrderPrice> getOrder_price() {
        return order_price;
    }

    public OrderStatus getOrder_status() {
        return order_status;
    }

    public Public getPublicX() {
        return publicX;
    }

    public void setAction(List<String> action) {
        this.action = action;
    }

    public void setBill(Bill bill) {
        this.bill = bill;
    }

    public void setCustomized(List<Customized> customized) {
        this.customized = customized;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public void setMeasure(List<Measure> measure) {
        this.measure = measure;
    }

    public void setOrder_info(List<OrderInfo> order_info) {
        this.order_info = order_info;
    }

    public void setOrder_mall(List<SubOrderBean> order_mall) {
        this.order_mall = order_mall;
    }

    public void setOrder_price(List<OrderPrice> order_price) {
        this.order_price = order_price;
    }

    public void setOrder_status(OrderStatus order_status) {
        this.order_status = order_status;
    }

    public void setPublicX(Public publicX) {
        this.publicX = publicX;
    }

    /**
     * A label and a text value only, without the name key that OrderInfo and OrderPrice also read.
     */
    public static class Measure{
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

    /**
     * val is a JsonElement rather than a String, so readers cannot assume it holds text.
     */
    public static class Customized{
        private String label;
        /**
         * name is kept apart from label, and this class does not say which of the two callers show
         * or match on.
         */
        private String name;
        /**
         * Holds whatever JSON value arrived: a primitive, an array, an object or a null value.
         * Check isJsonPrimitive, isJsonArray or isJsonObject before reading. getAsString fails on
         * an object and on an array that does not hold exactly one element: for val {"w":1} it
         * throws, while for val "120" it returns the text 120.
         */
        private JsonElement val;

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public JsonElement getVal() {
            return val;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVal(JsonElement val) {
            this.val = val;
        }
    }

    public static class OrderMall{
        private String actual_price;
        private String actual_sku_price;
        private String brand_name;
        private String buy_num;
        private String discount_price;
        private String order_price;
        private String order_type;
        private String product_id;
        private List<?> service_flag;
        private String sku_attribute;
        private String sku_id;
        private String sku_img;
        private String sku_name;
        private String sku_price;
        private String sku_type;
        private String sname;
        private String supply_cycle;
        private String unit;

        public String getActual_price() {
            return actual_price;
        }

        public String getActual_sku_price() {
            return actual_sku_price;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getProduct_id() {
            return product_id;
        }

        public List<?> getService_flag() {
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

        public String getUnit() {
            return unit;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public void setActual_sku_price(String actual_sku_price) {
            this.actual_sku_price = actual_sku_price;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setService_flag(List<?> service_flag) {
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

        public void setSupply_cycle(String supply_cycle) {
            this.supply_cycle = supply_cycle;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Header data stored under the JSON key public and reached through publicX in the outer class.
     */
    public static class Public{
        /**
         * bill_state and is_bill are boxed Integers, so a missing key reads as null; unboxing
         * either into an int without a null check throws NullPointerException.
         */
        private Integer bill_state;
        private Integer is_bill;
        /**
         * order_state and order_type are Strings even when the payload sends numbers, because
         * Gson's String reading keeps a number token's text. Compare them as text, for example
         * with "2".equals(order_state), not against an int.
         */
        private String order_state;
        private String order_type;
        private String ordersn;
        private String project_id;

        public Integer getBill_state() {
            return bill_state;
        }

        public Integer getIs_bill() {
            return is_bill;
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

        public String getProject_id() {
            return project_id;
        }

        public void setBill_state(Integer bill_state) {
            this.bill_state = bill_state;
        }

        public void setIs_bill(Integer is_bill) {
            this.is_bill = is_bill;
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

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }
    }

    /**
     * Same label, name and val shape as OrderInfo but a separate type, so a list of one cannot be
     * assigned to a field of the other.
     */
    public static class OrderPrice{
        private String label;
        private String name;
        /**
         * A price arrives as text, so a JSON number such as 12.5 becomes the string "12.5" and
         * must be parsed, for example with new BigDecimal(val), before any arithmetic.
         */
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

    /**
     * Rows of labelled order facts; val is plain text, unlike the JsonElement val of Customized
     * rows.
     */
    public static class OrderInfo{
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

    /**
     * Only after_time is numeric; desc, state and word stay Strings whatever the payload sends.
     */
    public static class OrderStatus{
        /**
         * Boxed, so null when the key is absent. OrderTrackingBean.Data holds after_time as a List
         * of String instead, so values do not move between the two beans without conversion.
         */
        private Integer after_time;
        private String desc;
        private String state;
        private String word;

        public Integer getAfter_time() {
            return after_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getState() {
            return state;
        }

        public String getWord() {
            return word;
        }

        public void setAfter_time(Integer after_time) {
            this.after_time = after_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    /**
     * Groups the bill's attachments with its step progress; both fields stay null until Gson fills
     * them.
     */
    public static class Bill{
        private List<BillAttach> bill_attach;
        private BillSteps bill_steps;

        public List<BillAttach> getBill_attach() {
            return bill_attach;
        }

        public BillSteps getBill_steps() {
            return bill_steps;
        }

        public void setBill_attach(List<BillAttach> bill_attach) {
            this.bill_attach = bill_attach;
        }

        public void setBill_steps(BillSteps bill_steps) {
            this.bill_steps = bill_steps;
        }

        /**
         * val is a JsonElement, not a String, so attachments need not be plain text.
         */
        public static class BillAttach{
            private String label;
            /**
             * Attachment values may be nested JSON. Read a string only after isJsonPrimitive
             * returns true; a JSON array of two entries needs getAsJsonArray and a loop instead.
             */
            private JsonElement val;

            public String getLabel() {
                return label;
            }

            public JsonElement getVal() {
                return val;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setVal(JsonElement val) {
                this.val = val;
            }
        }

        /**
         * desc holds label and value pairs while list holds steps that also carry a state, and
         * each is read into its own nested class.
         */
        public static class BillSteps{
            private List<DescBean> desc;
            private List<ListBean> list;

            public List<DescBean> getDesc() {
                return desc;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setDesc(List<DescBean> desc) {
                this.desc = desc;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class DescBean {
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

            public static class ListBean {
                private String label;
                /**
                 * state is a free String; no values are defined or checked in this class.
                 */
                private String state;
                private String val;

                public String getLabel() {
                    return label;
                }

                public String getState() {
                    return state;
                }

                public String getVal() {
                    return val;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public void setVal(String val) {
                    this.val = val;
                }
            }
        }

    }

    /**
     * D items hold a JsonElement val while R items hold a String val, so the two types cannot be
     * merged without changing what D accepts.
     */
    public static class Logistics{
        /**
         * d and r are separate lists. Either is null when its key is missing, while an empty JSON
         * array gives an empty list.
         */
        private List<D> d;
        private List<R> r;

        public List<D> getD() {
            return d;
        }

        public List<R> getR() {
            return r;
        }

        public void setD(List<D> d) {
            this.d = d;
        }

        public void setR(List<R> r) {
            this.r = r;
        }

        public static class D{
            private String label;
            private String name;
            /**
             * JsonElement, so a logistics value can be an object or an array as well as text.
             */
            private JsonElement val;

            public String getLabel() {
                return label;
            }

            public String getName() {
                return name;
            }

            public JsonElement getVal() {
                return val;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setVal(JsonElement val) {
                this.val = val;
            }
        }

        public static class R{
            private String label;
            private String name;
            /**
             * Text only: a JSON object here makes Gson fail the whole parse with a
             * JsonSyntaxException rather than fill the field.
             */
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
