/*
 * Holds one project address as a mutable record: id is an int and every other field is text.
 * r_address, city and address are kept as separate fields, so none is derived from the others
 * here.
 */
package com.fenlenor.shop.Home.Bean;

/** A project's delivery address (a value of the order's project_address map). */
public class ProjectBean {

    /**
     * An int, unlike the string ids of OrderChangeBean.DefaultBean and OrderCorderBean.address_id,
     * so comparing or copying across needs a conversion.
     */
    private int id;
    private String r_name;
    private String r_tel;
    private String r_address;
    private String city;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public String getR_tel() {
        return r_tel;
    }

    public void setR_tel(String r_tel) {
        this.r_tel = r_tel;
    }

    public String getR_address() {
        return r_address;
    }

    public void setR_address(String r_address) {
        this.r_address = r_address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
