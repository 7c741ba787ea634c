/*
 * Pairs an IMMessage with a NimUserInfo, an account string and an isblue flag. All four are passed
 * in at construction and exposed through plain getters and setters with no checks.
 */
package com.fenlenor.shop.Yunxin.data;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class HistorySeachBean {
    /**
     * The fields are package-private, so classes in the same package can use them without the
     * accessors.
     */
    IMMessage message;
    NimUserInfo userInfo;
    boolean isblue;
    String account;

    public HistorySeachBean(NimUserInfo userInfo, IMMessage message, boolean isblue, String account) {
        this.userInfo = userInfo;
        this.isblue = isblue;
        this.account = account;
        this.message = message;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public NimUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(NimUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isIsblue() {
        return isblue;
    }

    public void setIsblue(boolean isblue) {
        this.isblue = isblue;
    }
}
