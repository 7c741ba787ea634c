package com.fenlenor.shop.Utils;

import android.content.Context;

import com.fenlenor.shop.Base.MyApplication;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain OkHttp requests whose callers read the body themselves. The callback runs on OkHttp's thread,
 * so callers move to the main thread before touching views.
 */
public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /** A form POST with the app's headers (equipment, app, Authorization). */
    public static void doPost(String url, Context context, Map<String, ?> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        Request request = withHeaders(new Request.Builder().url(url), true).post(form.build()).build();
        CLIENT.newCall(request).enqueue(callback);
    }

    /** A GET with the params added to the query and the app's headers. */
    public static void doGets(String url, Context context, Map<String, String> params, Callback callback) {
        Request request = withHeaders(new Request.Builder().url(query(url, params)), true).get().build();
        CLIENT.newCall(request).enqueue(callback);
    }

    /** A GET with the params added to the query, sent before sign-in (no Authorization). */
    public static void doGetLogins(String url, Context context, Map<String, String> params, Callback callback) {
        Request request = withHeaders(new Request.Builder().url(query(url, params)), false).get().build();
        CLIENT.newCall(request).enqueue(callback);
    }

    private static HttpUrl query(String url, Map<String, String> params) {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return b.build();
    }

    private static Request.Builder withHeaders(Request.Builder b, boolean token) {
        b.header("equipment", "android").header("app", "em");
        if (token && MyApplication.tjhdshop != null) {
            b.header("Authorization", MyApplication.tjhdshop.getString("token", ""));
        }
        return b;
    }
}
