/*
 * Holds a user profile record as Gson fills it: one field per JSON key, read and written through
 * plain getters and setters with no checks or conversions. Dates and times arrive as text, and
 * four fields are declared Object, so their runtime type depends on the JSON value sent. Only the
 * key native is renamed in mapping, to nativeX.
 */
package com.fenlenor.shop.Home.Bean;

import com.google.gson.annotations.SerializedName;

public class MIneInfoBean {
    /**
     * Login records come in eid/time pairs per channel: app, mall, store, web and zero. For app
     * and mall both halves are Strings, while for store, web and zero the time half is Object.
     */
    private String app_login_eid;

    private String app_login_time;

    private String avatar;

    /**
     * Kept as the raw text received. Any date parsing or formatting is left to the caller, and the
     * same holds for register_time and the login time fields.
     */
    private String birthdate;

    private String channel;

    private String developer;

    private String device_source;

    private String eid;

    /**
     * Declared Object, so Gson picks the Java type from the JSON value: text becomes a String, a
     * number a Double, an object a map and an array a list. Callers must check the type with
     * instanceof before casting, because casting a Double to String throws ClassCastException.
     */
    private Object email;

    private String enterprise;

    private String enterprise_logo;

    private String flag;

    /**
     * id and uid are separate String fields with their own getters, and nothing in this class ties
     * one to the other.
     */
    private String id;

    private String last_login_time;

    private String mall_login_eid;

    private String mall_login_time;

    // "native" is a Java keyword, so the JSON key is mapped onto nativeX
    @SerializedName("native")
    private String nativeX;

    private String nickname;

    private String nonce;

    private String password;

    private String phone;

    private String qr_code;

    private String qr_value;

    private String register_time;

    private String safe;

    private String sex;

    private String station;

    private String store_login_eid;

    /**
     * Declared Object for the same reason as email, while its partner store_login_eid stays a
     * String.
     */
    private Object store_login_time;

    private String temporary;

    private String type;

    private String uid;

    private String web_login_eid;

    private Object web_login_time;

    private String workage;

    private String yunxin_id;

    private String yunxin_token;

    private String zero_login_eid;

    private Object zero_login_time;

    /**
     * Primitive boolean, so a missing or null admin key leaves it false. Its getter follows the
     * isAdmin form rather than get.
     */
    private boolean admin;

    /**
     * Each accessor below reads or assigns its field directly, so a setter accepts null or any
     * text, and a getter returns null when the key was absent.
     */
    public String getApp_login_eid() {
        return app_login_eid;
    }

    public void setApp_login_eid(String app_login_eid) {
        this.app_login_eid = app_login_eid;
    }

    public String getApp_login_time() {
        return app_login_time;
    }

    public void setApp_login_time(String app_login_time) {
        this.app_login_time = app_login_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getDevice_source() {
        return device_source;
    }

    public void setDevice_source(String device_source) {
        this.device_source = device_source;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getEnterprise_logo() {
        return enterprise_logo;
    }

    public void setEnterprise_logo(String enterprise_logo) {
        this.enterprise_logo = enterprise_logo;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getMall_login_eid() {
        return mall_login_eid;
    }

    public void setMall_login_eid(String mall_login_eid) {
        this.mall_login_eid = mall_login_eid;
    }

    public String getMall_login_time() {
        return mall_login_time;
    }

    public void setMall_login_time(String mall_login_time) {
        this.mall_login_time = mall_login_time;
    }

    /**
     * The getter and setter use the Java-side name nativeX; code that wants the value of the JSON
     * key native goes through these.
     */
    public String getNativeX() {
        return nativeX;
    }

    public void setNativeX(String nativeX) {
        this.nativeX = nativeX;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getSafe() {
        return safe;
    }

    public void setSafe(String safe) {
        this.safe = safe;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getStore_login_eid() {
        return store_login_eid;
    }

    public void setStore_login_eid(String store_login_eid) {
        this.store_login_eid = store_login_eid;
    }

    public Object getStore_login_time() {
        return store_login_time;
    }

    public void setStore_login_time(Object store_login_time) {
        this.store_login_time = store_login_time;
    }

    public String getTemporary() {
        return temporary;
    }

    public void setTemporary(String temporary) {
        this.temporary = temporary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWeb_login_eid() {
        return web_login_eid;
    }

    public void setWeb_login_eid(String web_login_eid) {
        this.web_login_eid = web_login_eid;
    }

    /**
     * Returns whatever object Gson built for web_login_time, so the same type check as for email
     * applies.
     */
    public Object getWeb_login_time() {
        return web_login_time;
    }

    public void setWeb_login_time(Object web_login_time) {
        this.web_login_time = web_login_time;
    }

    public String getWorkage() {
        return workage;
    }

    public void setWorkage(String workage) {
        this.workage = workage;
    }

    public String getYunxin_id() {
        return yunxin_id;
    }

    public void setYunxin_id(String yunxin_id) {
        this.yunxin_id = yunxin_id;
    }

    public String getYunxin_token() {
        return yunxin_token;
    }

    public void setYunxin_token(String yunxin_token) {
        this.yunxin_token = yunxin_token;
    }

    public String getZero_login_eid() {
        return zero_login_eid;
    }

    public void setZero_login_eid(String zero_login_eid) {
        this.zero_login_eid = zero_login_eid;
    }

    public Object getZero_login_time() {
        return zero_login_time;
    }

    public void setZero_login_time(Object zero_login_time) {
        this.zero_login_time = zero_login_time;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
