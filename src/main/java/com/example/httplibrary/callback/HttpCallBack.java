package com.example.httplibrary.callback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Callback of {@link app.net.HttpRequest}: the body is handed to {@link #onConvert(String)}, and
 * {@link #onSucess(Object)} follows when {@link #isCodeSuccess()} holds. All calls come on the main thread.
 */
public abstract class HttpCallBack<T> {

    public abstract T convert(JsonElement data);

    public abstract void onSucess(T t);

    public abstract void error(String msg, int code);

    public boolean isCodeSuccess() {
        return true;
    }

    public T onConvert(String json) {
        return convert(JsonParser.parseString(json));
    }
}
