/*
 * Holds a project's details as plain data with no behaviour: a root with two lists, ResData
 * entries that each carry their own supplier groups, a top-level list of supplier groups of a
 * different shape, and a separate flat Project record. Every method only reads or writes one
 * field, so nothing is validated, parsed, copied or computed, and the only ordering rule is that a
 * value reads as null, 0 or 0.0 until its setter runs. The simple names SkuData and SkuList each
 * name two distinct classes, and which one a reference means depends on the class it is written
 * in.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

/**
 * Root object; a new instance has both lists null, so callers must null-check before iterating
 * either one.
 */
public class ProjectDetailsBean {



    /**
     * Entries of ResData, each bundling resource-level fields with their own nested supplier
     * groups.
     */
    private List<ResData> res_data;
    private List<SkuData> sku_data;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this bean; it is null if setRes_data was never called.
     */
    public List<ResData> getRes_data() {
        return res_data;
    }

    public List<SkuData> getSku_data() {
        return sku_data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getRes_data; null is accepted and stored as is.
     */
    public void setRes_data(List<ResData> res_data) {
        this.res_data = res_data;
    }

    /**
     * Accepts only lists of the root-level SkuData; a list of ResData.SkuData is a different type
     * and will not compile here.
     */
    public void setSku_data(List<SkuData> sku_data) {
        this.sku_data = sku_data;
    }

    /**
     * One resource line: name, quantity, spec and unit as text, plus its ids and the supplier
     * groups offering it.
     */
    public static class ResData {

        private String name;
        /**
         * Kept as text; nothing checks that it is numeric, so parse it (for example new
         * BigDecimal("2.5")) before any arithmetic and expect null when unset.
         */
        private String quantity;
        /**
         * A list of ids, unlike res_ids in the root SkuData.SkuList, which is a single String.
         */
        private List<String> res_id;
        private List<SkuData> sku_data;
        private String spec;
        private String unit;

        public String getName() {
            return name;
        }

        public String getQuantity() {
            return quantity;
        }

        public List<String> getRes_id() {
            return res_id;
        }

        /**
         * Returns the live list of ResData.SkuData, not a copy, or null when unset.
         */
        public List<SkuData> getSku_data() {
            return sku_data;
        }

        public String getSpec() {
            return spec;
        }

        public String getUnit() {
            return unit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setRes_id(List<String> res_id) {
            this.res_id = res_id;
        }

        /**
         * Takes ResData.SkuData items only; because the two SkuData classes are unrelated types,
         * values cannot be moved between this list and the root sku_data without building new
         * objects.
         */
        public void setSku_data(List<SkuData> sku_data) {
            this.sku_data = sku_data;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Groups SKUs under one supplier; its fields match the root SkuData by name, but its
         * sku_list holds the SkuList variant declared just below.
         */
        public static class SkuData {

            private List<SkuList> sku_list;
            /**
             * Group-level supplier fields; each SkuList item also has its own supplier_eid and
             * supplier_name, and nothing here keeps the two levels equal.
             */
            private String supplier_eid;
            private String supplier_name;

            public List<SkuList> getSku_list() {
                return sku_list;
            }

            public String getSupplier_eid() {
                return supplier_eid;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            /**
             * Stores the given list reference without copying; a null argument leaves the group
             * with no items to iterate.
             */
            public void setSku_list(List<SkuList> sku_list) {
                this.sku_list = sku_list;
            }

            public void setSupplier_eid(String supplier_eid) {
                this.supplier_eid = supplier_eid;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }

            /**
             * Flat record of one SKU in this variant; every field is a String except num and
             * sale_num (int) and tag (a list of plain Strings).
             */
            public static class SkuList {


                /**
                 * Prices are kept as text alongside sale_price; convert them, for example new
                 * BigDecimal("12.50"), before summing, since adding the Strings would concatenate
                 * them.
                 */
                private String batch_price;
                private String brand_name;
                private String img;
                /**
                 * Both dates are held as unparsed text, so comparing them as Strings only orders
                 * correctly if every value uses the same fixed-width format.
                 */
                private String last_purchasing_date;
                private String last_used_date;
                /**
                 * Kept as text even though num and sale_num are ints, so comparing it with num
                 * requires parsing first.
                 */
                private String minimum;
                private String name;
                /**
                 * A primitive int, so an instance that never had setNum called reports 0,
                 * indistinguishable from an explicit zero.
                 */
                private int num;
                private String order;
                private String product_code;
                private String product_id;
                private String remark;
                /**
                 * Also a primitive that defaults to 0 when never set.
                 */
                private int sale_num;
                private String sale_price;
                private String sid;
                private String sku_code;
                private String sku_id;
                private String sku_status;
                private String spec;
                private String supplier_eid;
                private String supplier_name;
                private String supply_cycle;
                /**
                 * Plain String tags here, whereas the root SkuList variant holds Tag objects with
                 * icon, id, name and panorama.
                 */
                private List<String> tag;
                private String type;

                private String unit;

                public String getBatch_price() {
                    return batch_price;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public String getImg() {
                    return img;
                }

                public String getLast_purchasing_date() {
                    return last_purchasing_date;
                }

                public String getLast_used_date() {
                    return last_used_date;
                }

                public String getMinimum() {
                    return minimum;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Never returns null; an unset value reads as 0.
                 */
                public int getNum() {
                    return num;
                }

                public String getOrder() {
                    return order;
                }

                public String getProduct_code() {
                    return product_code;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public String getRemark() {
                    return remark;
                }

                public int getSale_num() {
                    return sale_num;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public String getSid() {
                    return sid;
                }

                public String getSku_code() {
                    return sku_code;
                }

                public String getSku_id() {
                    return sku_id;
                }

                public String getSku_status() {
                    return sku_status;
                }

                public String getSpec() {
                    return spec;
                }

                public String getSupplier_eid() {
                    return supplier_eid;
                }

                public String getSupplier_name() {
                    return supplier_name;
                }

                public String getSupply_cycle() {
                    return supply_cycle;
                }

                /**
                 * Returns the stored list reference, or null when setTag was never called.
                 */
                public List<String> getTag() {
                    return tag;
                }

                public String getType() {
                    return type;
                }

                public String getUnit() {
                    return unit;
                }

                public void setBatch_price(String batch_price) {
                    this.batch_price = batch_price;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setLast_purchasing_date(String last_purchasing_date) {
                    this.last_purchasing_date = last_purchasing_date;
                }

                public void setLast_used_date(String last_used_date) {
                    this.last_used_date = last_used_date;
                }

                public void setMinimum(String minimum) {
                    this.minimum = minimum;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Stores any int as given; negative values are not rejected.
                 */
                public void setNum(int num) {
                    this.num = num;
                }

                public void setOrder(String order) {
                    this.order = order;
                }

                public void setProduct_code(String product_code) {
                    this.product_code = product_code;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setSale_num(int sale_num) {
                    this.sale_num = sale_num;
                }

                public void setSale_price(String sale_price) {
                    this.sale_price = sale_price;
                }

                public void setSid(String sid) {
                    this.sid = sid;
                }

                public void setSku_code(String sku_code) {
                    this.sku_code = sku_code;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
                }

                public void setSku_status(String sku_status) {
                    this.sku_status = sku_status;
                }

                public void setSpec(String spec) {
                    this.spec = spec;
                }

                public void setSupplier_eid(String supplier_eid) {
                    this.supplier_eid = supplier_eid;
                }

                public void setSupplier_name(String supplier_name) {
                    this.supplier_name = supplier_name;
                }

                public void setSupply_cycle(String supply_cycle) {
                    this.supply_cycle = supply_cycle;
                }

                /**
                 * Keeps the caller's list reference; changes the caller makes afterwards are
                 * visible through getTag.
                 */
                public void setTag(List<String> tag) {
                    this.tag = tag;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }


    public static class SkuData {
        private List<SkuList> sku_list;
        private String supplier_eid;
        private String supplier_name;

        /**
         * Returns the live list, so edits through it change this group; null if unset.
         */
        public List<SkuList> getSku_list() {
            return sku_list;
        }

        public String getSupplier_eid() {
            return supplier_eid;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSku_list(List<SkuList> sku_list) {
            this.sku_list = sku_list;
        }

        public void setSupplier_eid(String supplier_eid) {
            this.supplier_eid = supplier_eid;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        /**
         * Detailed SKU record mixing String, int, double and Object fields; ints default to 0,
         * doubles to 0.0 and references to null.
         */
        public static class SkuList {

            private String batch_price;
            private String brand;
            /**
             * Primitive count defaulting to 0 when never set.
             */
            private int buyed_nums;
            private String code;
            private String deputy_name;
            /**
             * Typed Object, so it holds whatever value was set; check it with instanceof before
             * casting, since a wrong cast throws ClassCastException.
             */
            private Object dtime;
            private String id;
            private String img;
            private String is_use;
            private String minimum;
            private String model;
            private String name;
            private String plan_accept;
            private String plan_order;
            /**
             * Primitive int, unlike the String fields plan_accept and plan_order, so it reads as 0
             * when never set.
             */
            private int plan_purchase;
            private String product_id;
            /**
             * A single String, in contrast to the List<String> res_id of ResData.
             */
            private String res_ids;
            private String sale_price;
            private String service_flag;
            private String sid;
            private String sku_status;
            private String sku_uu_code;
            private String sname;
            private String spu_id;
            private String spu_name;
            private String state;
            private String status;
            private String supply_cycle;
            /**
             * A list of Tag objects, each holding icon, id, name and panorama strings.
             */
            private List<Tag> tag;
            /**
             * Binary doubles default to 0.0 and cannot hold most decimal fractions exactly: 0.1 +
             * 0.2 gives 0.30000000000000004, so round before showing or comparing money.
             */
            private double tax_exclusion_batch_price;
            private double tax_exclusion_price;
            /**
             * Tax rate is text; nothing here ties it to the two tax-exclusive prices, so they are
             * not recomputed when it changes.
             */
            private String tax_rate;
            private String type;

            private String unit;
            private String uu_code;

            public String getBatch_price() {
                return batch_price;
            }

            public String getBrand() {
                return brand;
            }

            /**
             * Never null; 0 when the count was never set.
             */
            public int getBuyed_nums() {
                return buyed_nums;
            }

            public String getCode() {
                return code;
            }

            public String getDeputy_name() {
                return deputy_name;
            }

            /**
             * Returns the stored Object as is, possibly null.
             */
            public Object getDtime() {
                return dtime;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getIs_use() {
                return is_use;
            }

            public String getMinimum() {
                return minimum;
            }

            public String getModel() {
                return model;
            }

            public String getName() {
                return name;
            }

            public String getPlan_accept() {
                return plan_accept;
            }

            public String getPlan_order() {
                return plan_order;
            }

            public int getPlan_purchase() {
                return plan_purchase;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getRes_ids() {
                return res_ids;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getService_flag() {
                return service_flag;
            }

            public String getSid() {
                return sid;
            }

            /**
             * Reads the sku_status field that setSku_status writes.
             */
            public String getSku_statuss() {
                return sku_status;
            }

            public String getSku_uu_code() {
                return sku_uu_code;
            }

            public String getSname() {
                return sname;
            }

            public String getSpu_id() {
                return spu_id;
            }

            public String getSpu_name() {
                return spu_name;
            }

            public String getState() {
                return state;
            }

            public String getStatus() {
                return status;
            }

            public String getSupply_cycle() {
                return supply_cycle;
            }

            /**
             * Returns the live Tag list without copying, or null.
             */
            public List<Tag> getTag() {
                return tag;
            }

            /**
             * Returns 0.0 when never set, which reads the same as a real zero price.
             */
            public double getTax_exclusion_batch_price() {
                return tax_exclusion_batch_price;
            }

            public double getTax_exclusion_price() {
                return tax_exclusion_price;
            }

            public String getTax_rate() {
                return tax_rate;
            }

            public String getType() {
                return type;
            }

            /**
             * Reads the unit field that setUnit writes.
             */
            public String getUnits() {
                return unit;
            }

            public String getUu_code() {
                return uu_code;
            }

            public void setBatch_price(String batch_price) {
                this.batch_price = batch_price;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public void setBuyed_nums(int buyed_nums) {
                this.buyed_nums = buyed_nums;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setDeputy_name(String deputy_name) {
                this.deputy_name = deputy_name;
            }

            /**
             * Accepts any object or null without checking its type.
             */
            public void setDtime(Object dtime) {
                this.dtime = dtime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIs_use(String is_use) {
                this.is_use = is_use;
            }

            public void setMinimum(String minimum) {
                this.minimum = minimum;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlan_accept(String plan_accept) {
                this.plan_accept = plan_accept;
            }

            public void setPlan_order(String plan_order) {
                this.plan_order = plan_order;
            }

            public void setPlan_purchase(int plan_purchase) {
                this.plan_purchase = plan_purchase;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setRes_ids(String res_ids) {
                this.res_ids = res_ids;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public void setService_flag(String service_flag) {
                this.service_flag = service_flag;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setSku_status(String sku_status) {
                this.sku_status = sku_status;
            }

            public void setSku_uu_code(String sku_uu_code) {
                this.sku_uu_code = sku_uu_code;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public void setSpu_id(String spu_id) {
                this.spu_id = spu_id;
            }

            public void setSpu_name(String spu_name) {
                this.spu_name = spu_name;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSupply_cycle(String supply_cycle) {
                this.supply_cycle = supply_cycle;
            }

            /**
             * Keeps the list reference given; null clears the tags.
             */
            public void setTag(List<Tag> tag) {
                this.tag = tag;
            }

            public void setTax_exclusion_batch_price(double tax_exclusion_batch_price) {
                this.tax_exclusion_batch_price = tax_exclusion_batch_price;
            }

            public void setTax_exclusion_price(double tax_exclusion_price) {
                this.tax_exclusion_price = tax_exclusion_price;
            }

            public void setTax_rate(String tax_rate) {
                this.tax_rate = tax_rate;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUu_code(String uu_code) {
                this.uu_code = uu_code;
            }

            /**
             * A label attached to a SKU through SkuList.tag; four text fields, all null until set.
             */
            public static class Tag {

                private String icon;
                private String id;
                private String name;
                private String panorama;

                public String getIcon() {
                    return icon;
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPanorama() {
                    return panorama;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPanorama(String panorama) {
                    this.panorama = panorama;
                }
            }
        }
    }

    /**
     * Flat project record made almost entirely of text fields, with four Object-typed fields for
     * assessment and order timing.
     */
    public static class Project{


        /**
         * Every field starts null, because all of them are reference types.
         */
        private String address;
        private String assess_name;
        private String assess_score;
        /**
         * Object-typed, so its runtime type is whatever was set; test it with instanceof before
         * use.
         */
        private Object assess_time;
        private String assess_uid;
        private String brand_id;
        /**
         * Both timestamps are unparsed text; parse them before computing durations between them.
         */
        private String c_time;
        private String city;
        private String data_version;
        private String enterprise_eid;
        /**
         * enterprise_eid and enterprise_id are stored separately and nothing here keeps them
         * consistent.
         */
        private String enterprise_id;
        private String enterprise_name;
        private String flag;
        private String global_id;
        private String location;
        private String m_time;
        /**
         * order_ctime, order_cycle and order_end are Object here, while ProjectInfoBean.Data types
         * order_cycle and order_end as String, so code handling both beans cannot treat them the
         * same way.
         */
        private Object order_ctime;
        private Object order_cycle;
        private Object order_end;
        /**
         * plan_cycle, plan_end and plan_start are independent text values; nothing checks that the
         * start precedes the end or that the cycle matches them.
         */
        private String plan_cycle;
        private String plan_end;
        private String plan_start;
        private String progress_type;
        private String project_id;
        private String project_name;
        private String proprietor;
        private String proprietor_eid;
        /**
         * real_end is a String here but an Object in ProjectInfoBean.Data.
         */
        private String real_end;
        private String real_start;
        private String start_file;
        private String status;
        private String trade;

        public String getAddress() {
            return address;
        }

        public String getAssess_name() {
            return assess_name;
        }

        public String getAssess_score() {
            return assess_score;
        }

        /**
         * May return any type or null; callers must test before casting.
         */
        public Object getAssess_time() {
            return assess_time;
        }

        public String getAssess_uid() {
            return assess_uid;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getC_time() {
            return c_time;
        }

        public String getCity() {
            return city;
        }

        public String getData_version() {
            return data_version;
        }

        public String getEnterprise_eid() {
            return enterprise_eid;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public String getEnterprise_name() {
            return enterprise_name;
        }

        public String getFlag() {
            return flag;
        }

        public String getGlobal_id() {
            return global_id;
        }

        public String getLocation() {
            return location;
        }

        public String getM_time() {
            return m_time;
        }

        /**
         * Returns the Object exactly as stored.
         */
        public Object getOrder_ctime() {
            return order_ctime;
        }

        public Object getOrder_cycle() {
            return order_cycle;
        }

        public Object getOrder_end() {
            return order_end;
        }

        public String getPlan_cycle() {
            return plan_cycle;
        }

        public String getPlan_end() {
            return plan_end;
        }

        public String getPlan_start() {
            return plan_start;
        }

        public String getProgress_type() {
            return progress_type;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getProprietor() {
            return proprietor;
        }

        public String getProprietor_eid() {
            return proprietor_eid;
        }

        public String getReal_end() {
            return real_end;
        }

        public String getReal_start() {
            return real_start;
        }

        public String getStart_file() {
            return start_file;
        }

        public String getStatus() {
            return status;
        }

        public String getTrade() {
            return trade;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAssess_name(String assess_name) {
            this.assess_name = assess_name;
        }

        public void setAssess_score(String assess_score) {
            this.assess_score = assess_score;
        }

        public void setAssess_time(Object assess_time) {
            this.assess_time = assess_time;
        }

        public void setAssess_uid(String assess_uid) {
            this.assess_uid = assess_uid;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setData_version(String data_version) {
            this.data_version = data_version;
        }

        public void setEnterprise_eid(String enterprise_eid) {
            this.enterprise_eid = enterprise_eid;
        }

        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public void setEnterprise_name(String enterprise_name) {
            this.enterprise_name = enterprise_name;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setGlobal_id(String global_id) {
            this.global_id = global_id;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setM_time(String m_time) {
            this.m_time = m_time;
        }

        /**
         * Object-typed setters accept any value, so for example an Integer stored here comes back
         * as an Integer, and code expecting a String must convert it.
         */
        public void setOrder_ctime(Object order_ctime) {
            this.order_ctime = order_ctime;
        }

        public void setOrder_cycle(Object order_cycle) {
            this.order_cycle = order_cycle;
        }

        public void setOrder_end(Object order_end) {
            this.order_end = order_end;
        }

        public void setPlan_cycle(String plan_cycle) {
            this.plan_cycle = plan_cycle;
        }

        public void setPlan_end(String plan_end) {
            this.plan_end = plan_end;
        }

        public void setPlan_start(String plan_start) {
            this.plan_start = plan_start;
        }

        public void setProgress_type(String progress_type) {
            this.progress_type = progress_type;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setProprietor(String proprietor) {
            this.proprietor = proprietor;
        }

        public void setProprietor_eid(String proprietor_eid) {
            this.proprietor_eid = proprietor_eid;
        }

        public void setReal_end(String real_end) {
            this.real_end = real_end;
        }

        public void setReal_start(String real_start) {
            this.real_start = real_start;
        }

        public void setStart_file(String start_file) {
            this.start_file = start_file;
        }

        /**
         * Stores the status text as given; no set of allowed values is enforced.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setTrade(String trade) {
            this.trade = trade;
        }
    }
}
