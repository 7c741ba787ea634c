package com.fenlenor.shop.Login.Bean;

/** data of the token refresh: the new access token. */
public class RefreshTokenBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
