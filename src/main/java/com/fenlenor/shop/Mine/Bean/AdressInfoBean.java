/*
 * Carries one delivery address as read-only strings. The class has no setters and no constructor
 * that takes values, so a newly constructed object returns null from every getter.
 */
package com.fenlenor.shop.Mine.Bean;

/** One of the user's delivery addresses: receiver, phone, region ids and names, street and whether it is the default ("1"). */
public class AdressInfoBean {
    private String id;
    private String name;
    private String mobile_true;
    private String info;
    private String address;
    private String province_id;
    private String city_id;
    private String area_id;
    private String province_name;
    private String city_name;
    private String area_name;
    /**
     * A string flag, not a boolean; "1" marks the default address.
     */
    private String is_default;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile_true() {
        return mobile_true;
    }

    public String getInfo() {
        return info;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    /**
     * Can be null, so compare with "1".equals(getIs_default()) rather than calling equals on the
     * result.
     */
    public String getIs_default() {
        return is_default;
    }
}
