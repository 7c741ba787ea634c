package com.fenlenor.shop.Base;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName(value = "ret", alternate = "status")
    int ret;
    String type;
    String msg;

    JsonElement data;

    public BaseResponse(String msg, int ret, JsonElement data, String type) {
        this.msg = msg;
        this.ret = ret;
        this.data = data;
        this.type = type;
    }

    public BaseResponse() {
    }

    public JsonElement getData() {
        return data;
    }

    /**
     * The error code is read from the reply's ret field, or from status where the reply names it so.
     * The no-arg constructor leaves it at 0, which counts as failure.
     */
    public int getErrcode() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setErrcode(int ret) {
        this.ret = ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }
}
