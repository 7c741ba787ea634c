/*
 * Holds the result of a login as flat values, each with a getter and setter: a dis flag, session
 * strings such as token, uid and nonce, a last login time and a QR code pair. Enterprise is a
 * nested type for one enterprise record with its own id, name, type, QR pair, admin and default
 * flags, and an auth list. Under Gson's default naming the field names double as JSON keys, and
 * defaultX is the one field mapped explicitly through SerializedName.
 */
package com.fenlenor.shop.Login.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 登录界面信息Bean */
public class LoginBean {
    /**
     * This is a primitive boolean read through isDis, so it is false whenever the value was never
     * set.
     */
    private boolean dis;
    private String last_login_time;
    private String nonce;
    /**
     * qr_code and qr_value are kept as separate strings, and Enterprise has its own independent
     * pair with the same names.
     */
    private String qr_code;
    private String qr_value;
    private String safe;
    private String token;
    private String uid;

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getNonce() {
        return nonce;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getQr_value() {
        return qr_value;
    }

    public String getSafe() {
        return safe;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public boolean isDis() {
        return dis;
    }

    public void setDis(boolean dis) {
        this.dis = dis;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setQr_value(String qr_value) {
        this.qr_value = qr_value;
    }

    public void setSafe(String safe) {
        this.safe = safe;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The class is static, so an Enterprise can be built without a LoginBean instance.
     */
    public static class Enterprise {

        /**
         * admin and defaultX are primitives, so both read false when absent, and their getters use
         * the isX form for booleans.
         */
        private boolean admin;
        /**
         * Because it is typed with a wildcard, the list's entries are only readable as Object.
         */
        private List<?> auth;
        private String cert;
        /**
         * "default" is a Java keyword and cannot be a field name. The field is named defaultX, and
         * the literal key "default" is passed to SerializedName on it.
         */
        @SerializedName("default")
        private boolean defaultX;
        private String eid;
        private String id;
        private String log;
        private String mall_group;
        private String name;
        private String qr_code;
        private String qr_value;
        /**
         * This is a primitive int, so it is 0 when never set.
         */
        private int sjgl;
        private String type;

        public List<?> getAuth() {
            return auth;
        }

        public String getCert() {
            return cert;
        }

        public String getEid() {
            return eid;
        }

        public String getId() {
            return id;
        }

        public String getLog() {
            return log;
        }

        public String getMall_group() {
            return mall_group;
        }

        public String getName() {
            return name;
        }

        public String getQr_code() {
            return qr_code;
        }

        public String getQr_value() {
            return qr_value;
        }

        public int getSjgl() {
            return sjgl;
        }

        public String getType() {
            return type;
        }

        public boolean isAdmin() {
            return admin;
        }

        /**
         * The getter and setter carry the renamed field's name, so callers use isDefaultX and
         * setDefaultX.
         */
        public boolean isDefaultX() {
            return defaultX;
        }

        public void setAdmin(boolean admin) {
            this.admin = admin;
        }

        public void setAuth(List<?> auth) {
            this.auth = auth;
        }

        public void setCert(String cert) {
            this.cert = cert;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public void setMall_group(String mall_group) {
            this.mall_group = mall_group;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public void setQr_value(String qr_value) {
            this.qr_value = qr_value;
        }

        public void setSjgl(int sjgl) {
            this.sjgl = sjgl;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
