/*
 * Mutable holder of five text fields for one calculator line. Quantities and unit_price are
 * strings, so any total must be parsed by the caller, and parsing fails on empty or non-numeric
 * text.
 */
package com.fenlenor.shop.Home.Bean;

/** A material line of the quantity calculator: its name, unit, parameters, quantity and unit price. */
public class CalcularCustBean {
    private String name;
    private String unit;
    private String params;
    /**
     * Kept as text exactly as set, with no rounding or unit conversion here.
     */
    private String quantities;
    private String unit_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getQuantities() {
        return quantities;
    }

    public void setQuantities(String quantities) {
        this.quantities = quantities;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }
}
