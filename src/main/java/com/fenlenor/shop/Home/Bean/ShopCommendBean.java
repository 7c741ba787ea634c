/*
 * Carries one recommended product entry: its own id, a category id, an spu id, three levels of
 * category id and a display name, each stored and returned unchanged by a plain getter and setter.
 */
package com.fenlenor.shop.Home.Bean;

public class ShopCommendBean {


    /**
    id	int	自增id
    category_id	int	类别id
    spu_id	int	产品spu表id
    show_name	string	产品名称
    category_first_id	int	产品一级分类
    category_second_id	int	产品二级分类
    category_third_id	int	产品三级分类
     */

    private int category_first_id;
    /**
     * All ids are ints, so an id that is never set reads as 0 rather than null, and such an id
     * cannot be told apart from a real id of 0.
     */
    private int category_id;
    private int category_second_id;

    private int category_third_id;
    private int id;
    /**
     * show_name is the only reference field and stays null until set.
     */
    private String show_name;
    private int spu_id;

    public int getCategory_first_id() {
        return category_first_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getCategory_second_id() {
        return category_second_id;
    }

    public int getCategory_third_id() {
        return category_third_id;
    }

    public int getId() {
        return id;
    }

    public String getShow_name() {
        return show_name;
    }

    public int getSpu_id() {
        return spu_id;
    }

    public void setCategory_first_id(int category_first_id) {
        this.category_first_id = category_first_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_second_id(int category_second_id) {
        this.category_second_id = category_second_id;
    }

    public void setCategory_third_id(int category_third_id) {
        this.category_third_id = category_third_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public void setSpu_id(int spu_id) {
        this.spu_id = spu_id;
    }
}
