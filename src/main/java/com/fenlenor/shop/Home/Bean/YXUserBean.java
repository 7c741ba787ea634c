/*
 * Holds a token and an accid as two private strings, with plain getters and setters and no checks.
 */
package com.fenlenor.shop.Home.Bean;

public class YXUserBean {
    private String token;
    private String accid;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }
}
