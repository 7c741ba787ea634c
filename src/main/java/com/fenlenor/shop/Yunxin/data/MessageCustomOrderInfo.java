/*
 * Custom message attachment carrying a custom_type tag, a title and an IMOrderBean payload. toJson
 * ignores its send argument and returns Gson's serialization of the whole object. The JSON keys
 * are therefore the field names custom_type, title and params, with params nested in whatever form
 * Gson renders IMOrderBean.
 */
package com.fenlenor.shop.Yunxin.data;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.fenlenor.shop.Im.bean.IMOrderBean;

import java.io.Serializable;

import com.google.gson.Gson;

public class MessageCustomOrderInfo implements Serializable, MsgAttachment {
    private String custom_type;
    private String title;
    private IMOrderBean params;

    public MessageCustomOrderInfo(String custom_type, String title, IMOrderBean params) {
        this.custom_type = custom_type;
        this.title = title;
        this.params = params;
    }

    public String getCustom_type() {
        return custom_type;
    }

    public void setCustom_type(String custom_type) {
        this.custom_type = custom_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public IMOrderBean getParams() {
        return params;
    }

    public void setParams(IMOrderBean params) {
        this.params = params;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }

}
