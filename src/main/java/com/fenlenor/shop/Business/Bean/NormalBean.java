package com.fenlenor.shop.Business.Bean;

/**
 * One row of a customized order's inventory (清单): what AdditionalActivity edits and sends, as Gson JSON,
 * in the quote and add-on requests. id "0" marks a row added on this screen.
 */
public class NormalBean {
    private String name;
    private String params;
    private String unit;
    private String unit_price;
    private String quantities;
    private String is_addendum;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getQuantities() {
        return quantities;
    }

    public void setQuantities(String quantities) {
        this.quantities = quantities;
    }

    public String getIs_addendum() {
        return is_addendum;
    }

    public void setIs_addendum(String is_addendum) {
        this.is_addendum = is_addendum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
