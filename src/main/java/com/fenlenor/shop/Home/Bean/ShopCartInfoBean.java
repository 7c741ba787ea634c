/*
 * Holds one shopping cart snapshot: a list of CartInfo line items plus cart-wide counts and
 * totals. Each member is a plain field whose getter returns it and whose setter stores it as
 * given, with no validation or derivation. Nothing recomputes selected_nums from the list or sums
 * the totals from item prices, so whatever fills the bean must keep these figures consistent
 * itself. Cart-wide counts are ints, while every money amount is a string.
 */
package com.fenlenor.shop.Home.Bean;

import java.util.List;

public class ShopCartInfoBean {

    /**
     * Null until setList is called. getList hands back this same list object, so edits made
     * through it change the bean's contents.
     */
    private List<CartInfo> list;
    /**
     * Defaults to 0 when never set. It is stored independently of list, so it can disagree with
     * the number of items whose selected value marks them as chosen.
     */
    private int selected_nums;
    /**
     * Money values are held as text, so no parsing, rounding or arithmetic happens in this class.
     * A caller that sums or compares them must parse them first and cope with null or non-numeric
     * text.
     */
    private String selected_price;
    private String total_discount_price;
    private int total_nums;
    private String total_price;

    public List<CartInfo> getList() {
        return list;
    }

    public int getSelected_nums() {
        return selected_nums;
    }

    public String getSelected_price() {
        return selected_price;
    }

    public String getTotal_discount_price() {
        return total_discount_price;
    }

    public int getTotal_nums() {
        return total_nums;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setList(List<CartInfo> list) {
        this.list = list;
    }

    public void setSelected_nums(int selected_nums) {
        this.selected_nums = selected_nums;
    }

    public void setSelected_price(String selected_price) {
        this.selected_price = selected_price;
    }

    public void setTotal_discount_price(String total_discount_price) {
        this.total_discount_price = total_discount_price;
    }

    public void setTotal_nums(int total_nums) {
        this.total_nums = total_nums;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * One cart line. It is a static nested class, so it can be created without an enclosing
     * ShopCartInfoBean. Every field except spu_related is a string, including counts such as
     * buy_num and minimum, so an absent count reads as null rather than 0.
     */
    public static class CartInfo {

        private String id;
        private String sku_id;
        private String sid;
        private String sname;
        private String spu_id;
        /**
         * The only boolean in the line item; it reads false when never set.
         */
        private boolean spu_related;
        private String state;
        private String name;
        private String deputy_name;
        private String unit;
        private String type;
        private String buy_num;
        private String sale_price;
        private String batch_price;
        private String minimum;
        private String project_id;
        private String project_name;
        private String cart_id;

        private String img;
        private String supply_cycle;
        /**
         * Per-line total kept apart from the outer total_price. Neither is computed from the
         * other, nor from buy_num times sale_price.
         */
        private String total_price;

        /**
         * Selection state is a string, not a boolean, so callers must test it by string comparison
         * and allow for null when it was never set.
         */
        private String selected;

        public String getId() {
            return id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getSid() {
            return sid;
        }

        public String getSname() {
            return sname;
        }

        public String getSpu_id() {
            return spu_id;
        }

        public boolean isSpu_related() {
            return spu_related;
        }

        public String getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getBatch_price() {
            return batch_price;
        }

        public String getMinimum() {
            return minimum;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getCart_id() {
            return cart_id;
        }

        public String getImg() {
            return img;
        }

        public String getSupply_cycle() {
            return supply_cycle;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getDeputy_name() {
            return deputy_name;
        }

        public String getType() {
            return type;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getSelected() {
            return selected;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public void setSpu_related(boolean spu_related) {
            this.spu_related = spu_related;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setBatch_price(String batch_price) {
            this.batch_price = batch_price;
        }

        public void setMinimum(String minimum) {
            this.minimum = minimum;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setSupply_cycle(String supply_cycle) {
            this.supply_cycle = supply_cycle;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public void setDeputy_name(String deputy_name) {
            this.deputy_name = deputy_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }
}
