package com.fenlenor.shop.Base;

import response.ResponseBody;

public class BaseResponse {
    int ret;
    String type;
    String msg;

    ResponseBody data;

    public BaseResponse(String msg, int ret, ResponseBody data, String type) {
        this.msg = msg;
        this.ret = ret;
        this.data = data;
        this.type = type;
    }

    public BaseResponse() {
    }

    public ResponseBody getData() {
        return data;
    }

    /**
     * The error code is stored in the ret field. The no-arg constructor leaves it at 0, which
     * counts as failure.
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

    public void setData(ResponseBody data) {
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
