/*
 * Custom attachment carrying only a custom_type tag. toJson ignores send and returns Gson's
 * rendering of the object, which is a one-key object such as {"custom_type":"x"}, or {} when
 * custom_type is null.
 */
package com.fenlenor.shop.Yunxin.data;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

import com.google.gson.Gson;

public class MessageCustomWithdrawInfo implements Serializable, MsgAttachment {
    private String custom_type;

    public MessageCustomWithdrawInfo(String custom_type) {
        this.custom_type = custom_type;
    }

    public String getCustom_type() {
        return custom_type;
    }

    public void setCustom_type(String custom_type) {
        this.custom_type = custom_type;
    }

    @Override
    public String toJson(boolean send) {
        return new Gson().toJson(this);
    }


}
