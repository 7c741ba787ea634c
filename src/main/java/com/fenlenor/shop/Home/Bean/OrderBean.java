/*
 * Models an order payload for Gson: a default address record, a list of OrderList item lines, a
 * map from string keys to ProjectBean values, order-level prices and an int total. Prices and
 * counts in it are held as Strings exactly as received, so arithmetic or numeric comparison needs
 * parsing first. Accessors only read or assign fields, and they return the stored list and map
 * themselves rather than copies.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;

public class OrderBean {

    private DefaultBean default_address;
    private List<OrderList> list;
    /**
     * The keys are the JSON object's key names, and each value is parsed as a ProjectBean. An
     * absent key leaves the map null rather than empty.
     */
    private Map<String, ProjectBean> project_address;
    /**
     * Order prices are stored as text, so they must be parsed before arithmetic, for example with
     * new BigDecimal(order_price). Joining "10.00" and "2.50" with + gives "10.002.50", not a sum.
     */
    private String order_discount_price;
    private String order_price ;
    /**
     * Primitive int, so it reads 0 when the key is missing. It is stored apart from list, and this
     * class never compares it with list.size().
     */
    private int total;

    public DefaultBean getDefault_address() {
        return default_address;
    }

    public List<OrderList> getList() {
        return list;
    }

    public String getOrder_discount_price() {
        return order_discount_price;
    }

    public String getOrder_price() {
        return order_price;
    }

    public Map<String, ProjectBean> getProject_address() {
        return project_address;
    }

    public int getTotal() {
        return total;
    }

    public void setDefault_address(DefaultBean default_address) {
        this.default_address = default_address;
    }

    public void setList(List<OrderList> list) {
        this.list = list;
    }

    public void setOrder_discount_price(String order_discount_price) {
        this.order_discount_price = order_discount_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public void setProject_address(Map<String, ProjectBean> project_address) {
        this.project_address = project_address;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Holds an id plus r_address, r_name and r_tel strings, each of which stays null when its key
     * is absent.
     */
    public static class DefaultBean {
        private String id;
        private String r_address;
        private String r_name ;
        private String r_tel;

        public String getId() {
            return id;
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

        public void setId(String id) {
            this.id = id;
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
    }
        /**
         * Nested inside OrderBean despite its indentation, so outside code names it
         * OrderBean.OrderList. Counts such as buy_num and minimum are text, and
         * "10".compareTo("9") is negative, so any numeric rule on them must parse them to numbers
         * first.
         */
        public static class OrderList {
            private String batch_price;//批量价格
            private String brand_name;//品牌
            private String buy_num;
            private String deputy_name;//辅助组织名称
            private String id;
            private String img;//图片
            /**
             * The value is kept as an unparsed JsonElement, so a number, text, object or array
             * under this key all deserialize. Callers must check which one arrived, for example
             * with isJsonPrimitive(), before reading it.
             */
            private JsonElement inventory;//库存
            private String material_code;
            private String mcode;
            private String minimum ;
            private String name;//商品名称
            private String project_id ;
            private String project_name ;
            private String remark;
            /**
             * remark_arr and remark are filled from separate keys, and neither is derived from the
             * other here.
             */
            private List<String> remark_arr ;
            private String sale_price;
            private String selected;
            /**
             * The value is text, so test it with "1".equals(...) rather than comparing it with an
             * int. A value sent as the JSON number 1 is still read into this String as "1".
             */
            private String shop_invoice_type ;//是否增值发票 1.增值发票 0不是
            private String sid;
            private String sku_id;
            private String sku_state ;
            private String sname;
            private String state;
            private String supply_cycle;
            private String total_discount_price;//商品总金额
            private String total_price;
            private String type;
            private String unit;

            /**
             * The OrderList accessors read or assign fields directly. getRemark_arr and
             * getInventory hand back the stored objects, so edits made through them change this
             * line.
             */
            public String getBatch_price() {
                return batch_price;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getDeputy_name() {
                return deputy_name;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public JsonElement getInventory() {
                return inventory;
            }

            public String getMaterial_code() {
                return material_code;
            }

            public String getMcode() {
                return mcode;
            }

            public String getMinimum() {
                return minimum;
            }

            public String getName() {
                return name;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getRemark() {
                return remark;
            }

            public List<String> getRemark_arr() {
                return remark_arr;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getSelected() {
                return selected;
            }

            public String getShop_invoice_type() {
                return shop_invoice_type;
            }

            public String getSid() {
                return sid;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getSku_state() {
                return sku_state;
            }

            public String getSname() {
                return sname;
            }

            public String getState() {
                return state;
            }

            public String getSupply_cycle() {
                return supply_cycle;
            }

            public String getTotal_discount_price() {
                return total_discount_price;
            }

            public String getTotal_price() {
                return total_price;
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

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public void setDeputy_name(String deputy_name) {
                this.deputy_name = deputy_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setInventory(JsonElement inventory) {
                this.inventory = inventory;
            }

            public void setMaterial_code(String material_code) {
                this.material_code = material_code;
            }

            public void setMcode(String mcode) {
                this.mcode = mcode;
            }

            public void setMinimum(String minimum) {
                this.minimum = minimum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProject_id(String project_id) {
                this.project_id = project_id;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRemark_arr(List<String> remark_arr) {
                this.remark_arr = remark_arr;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            public void setShop_invoice_type(String shop_invoice_type) {
                this.shop_invoice_type = shop_invoice_type;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public void setSku_state(String sku_state) {
                this.sku_state = sku_state;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setSupply_cycle(String supply_cycle) {
                this.supply_cycle = supply_cycle;
            }

            public void setTotal_discount_price(String total_discount_price) {
                this.total_discount_price = total_discount_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        }
