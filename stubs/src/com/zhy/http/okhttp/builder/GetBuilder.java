// Stand-in for okhttputils (com.zhy:okhttputils), which the registry does not serve: only what the app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/** A GET request being built: its url and headers. */
public class GetBuilder {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public RequestCall build() {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(url).get();
        for (Map.Entry<String, String> e : headers.entrySet()) b.addHeader(e.getKey(), e.getValue());
        return new RequestCall(b.build());
    }
}
