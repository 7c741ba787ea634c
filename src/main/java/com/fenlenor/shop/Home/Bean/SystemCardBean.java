/*
 * Holds one product card: the category name, icon and ID, its use, city, unit and tax choices,
 * customer-side rows and the purchase quantity and expected price. Two nested holders, SearchCity
 * and Unit_data, describe the chosen city and each unit option. Fields have package access, so
 * code in this package can read them directly as well as through the accessors. Apart from
 * tax_rate, no field gets a value until a setter runs.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.ArrayList;
import java.util.List;

public class SystemCardBean {
   //品类名称
   String spu_name;

   //用途
    String require_sx;

    //城市
    SearchCity city;
    //品类编号
    int unit_id;
    //计划用量
    String plan_data;

    /**
     * Returns null until setSpu_icon or direct field access assigns the icon.
     */
    public String getSpu_icon() {
        return spu_icon;
    }
    //品类图标
    public void setSpu_icon(String spu_icon) {
        this.spu_icon = spu_icon;
    }

    /**
     * Declared below its accessors; field order in this class follows no grouping.
     */
    String spu_icon;

    //单位集合
    List<Unit_data> unit_vals;
    //品类单位
    String vals;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    String type;

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    /**
     * Starts as an empty string rather than null, so getTax_rate returns a non-null value before
     * any setter call.
     */
    String tax_rate="";

    public String getCategory_source() {
        return category_source;
    }

    public void setCategory_source(String category_source) {
        this.category_source = category_source;
    }

    String category_source;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this card.
     */
    public ArrayList<String> getTax_rate_list() {
        return tax_rate_list;
    }

    public void setTax_rate_list(ArrayList<String> tax_rate_list) {
        this.tax_rate_list = tax_rate_list;
    }

    /**
     * Typed as ArrayList rather than List, so the setter only accepts an ArrayList.
     */
    ArrayList<String> tax_rate_list;

    public List<SystemCustBean> getCust_normal() {
        return cust_normal;
    }

    public void setCust_normal(List<SystemCustBean> cust_normal) {
        this.cust_normal = cust_normal;
    }

    /**
     * Rows of SystemCustBean; the getter and setter pass the same list reference in and out.
     */
    List<SystemCustBean> cust_normal;

    //采购数量
    String sku_nums;
    //    期望单价
    String estimated_price;

    public String getRequire_sx() {
        return require_sx;
    }


    public void setRequire_sx(String require_sx) {

        this.require_sx = require_sx;
    }

    public SearchCity getCity() {
        return city;
    }

    public void setCity(SearchCity city) {
        this.city = city;
    }

    /**
     * This card-level unit ID is separate from the Unit_id held by each Unit_data entry in
     * unit_vals.
     */
    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public String getPlan_data() {
        return plan_data;
    }

    public void setPlan_data(String plan_data) {
        this.plan_data = plan_data;
    }

    public List<Unit_data> getUnit_vals() {
        return unit_vals;
    }

    public void setUnit_vals(List<Unit_data> unit_vals) {
        this.unit_vals = unit_vals;
    }

    public String getVals() {
        return vals;
    }

    public void setVals(String vals) {
        this.vals = vals;
    }

    public String getSku_nums() {
        return sku_nums;
    }

    public void setSku_nums(String sku_nums) {
        this.sku_nums = sku_nums;
    }

    public String getEstimated_price() {
        return estimated_price;
    }

    public void setEstimated_price(String estimated_price) {
        this.estimated_price = estimated_price;
    }

    public String getSpu_name() {
        return spu_name;
    }

    public void setSpu_name(String spu_name) {
        this.spu_name = spu_name;
    }
    //商品id
    int spu_id;

    //商品属性 (the product's attribute list as JSON, kept per card)
    String attrs;

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public int getSpu_id() {
        return spu_id;
    }

    public void setSpu_id(int spu_id) {
        this.spu_id = spu_id;
    }

    /**
     * Three string fields for a city: id, name and a separate display name in showname.
     */
    public static class SearchCity {

        String id;
        String name;
        String showname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShowname() {
            return showname;
        }

        public void setShowname(String showname) {
            this.showname = showname;
        }



    }



    /**
     * One unit option for the card; select marks whether this option is chosen.
     */
    public static class Unit_data{
        /**
         * Capitalised field name, so the setter assigns it without this. because the parameter is
         * spelled unit_id.
         */
        int Unit_id;

        String attribute_val;

        public int getUnit_id() {
            return Unit_id;
        }

        public void setUnit_id(int unit_id) {
            Unit_id = unit_id;
        }

        public String getAttribute_val() {
            return attribute_val;
        }

        public void setAttribute_val(String attribute_val) {
            this.attribute_val = attribute_val;
        }

        /**
         * Defaults to false, so a new option starts unselected until setSelect(true) is called.
         */
        boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }
}
