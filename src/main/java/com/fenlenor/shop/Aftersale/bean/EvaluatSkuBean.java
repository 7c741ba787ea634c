package com.fenlenor.shop.Aftersale.bean;

/** The goods an evaluation is written for: its image path and name, shown above the form. */
public class EvaluatSkuBean {

    private String img;
    private String name;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
