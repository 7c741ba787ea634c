/*
 * Holds one organisation or account entry: identity strings, logo, cert, QR data, mall group, an
 * admin flag, an int sjgl and a default flag. All fields are private, so they are reached only
 * through the accessors or by reflection.
 */
package com.fenlenor.shop.Home.Bean;

import com.google.gson.annotations.SerializedName;

public class checkNineBean {
     private String id;
     private String name;
     private String type;
     private String role;
     private String developer;
     private String logo;
     private String cert;
     private String eid;
     private String qr_code;
     private String qr_value;
     private String mall_group;
     /**
      * Defaults to false when the value is never set.
      */
     private boolean admin;
     /**
      * An int, so it reads 0 when no value is assigned.
      */
     private int sjgl;
     /**
      * Gson's SerializedName maps the JSON key default onto this field, because default is a
      * reserved word in Java and cannot be a field name. Without the annotation Gson would look
      * for a key named defaultX and leave this false.
      */
     @SerializedName("default")
    private boolean defaultX;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getQr_value() {
        return qr_value;
    }

    public void setQr_value(String qr_value) {
        this.qr_value = qr_value;
    }

    public String getMall_group() {
        return mall_group;
    }

    public void setMall_group(String mall_group) {
        this.mall_group = mall_group;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    /**
     * Reads the flag that came from the default key.
     */
    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }

     public int getSjgl() {
          return sjgl;
     }

     public void setSjgl(int sjgl) {
          this.sjgl = sjgl;
     }
}
