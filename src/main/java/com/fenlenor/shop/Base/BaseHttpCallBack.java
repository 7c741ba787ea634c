/*
 * Parses an HTTP reply body into a BaseResponse envelope. On code 200 it passes the data element
 * to convert, and otherwise it reports through error. isCodeSuccess reads the response kept by the
 * latest onConvert, so it reflects only a reply that has already been converted.
 */
package com.fenlenor.shop.Base;

import com.example.httplibrary.callback.HttpCallBack;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public abstract class BaseHttpCallBack<T> extends HttpCallBack<T> {

    BaseResponse response;

    @Override
    public boolean isCodeSuccess() {
        return response!=null&&(Integer.valueOf(200).equals(response.getErrcode()));
    }

    @Override
    public T onConvert(String json) {
        // Only bodies that begin exactly with {"ret": or {"status": are parsed. Any other body,
        // including one with leading whitespace, reports code -10100.
        if (json.startsWith("{\"ret\":")||json.startsWith("{\"status\":")){
            response = new Gson().fromJson(json, BaseResponse.class);
            String msg = response.getMsg();
            JsonElement data = response.getData();
            int errcode = response.getErrcode();
            if (errcode==200){
                // A 200 reply without data returns null and does not call error.
                if (data!=null)
                    return convert(data);
            }else {
                error(msg,errcode);
            }
        }else {
            error("网络请求错误！！", -10100);
        }
        return null;
    }
}
