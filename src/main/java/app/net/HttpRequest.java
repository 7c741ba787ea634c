/*
 * Sends one HTTP request described by a Builder and delivers the outcome to an HttpCallBack on the
 * main thread. send joins baseUrl and apiUrl, puts params in the query when method is 1 and in a
 * form body otherwise, adds the non-null headers and enqueues the call on a shared client. The
 * body is read on OkHttp's worker thread, and conversion and every callback run in a task posted
 * to the main looper.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import com.example.httplibrary.callback.HttpCallBack;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's request: {@code baseUrl + apiUrl}, sent as GET with the params in the query (method 1)
 * or as a form POST (method 2), with the given headers. The callback runs on the main thread.
 */
public class HttpRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Every callback is posted through this handler, so UI code inside a callback runs on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Builder builder;

    public HttpRequest(Builder builder) {
        this.builder = builder;
    }

    public <T> void send(final HttpCallBack<T> callBack) {
        Request.Builder request = new Request.Builder();
        // A null part counts as empty, so a null apiUrl requests baseUrl alone.
        String url = (builder.baseUrl == null ? "" : builder.baseUrl) + (builder.apiUrl == null ? "" : builder.apiUrl);
        // Only 1 selects GET; any other value, including the default 0, sends a form POST.
        if (builder.method == 1) {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            if (builder.params != null) {
                for (Map.Entry<String, ?> e : builder.params.entrySet()) {
                    // A null value goes out as an empty parameter, not as the text null.
                    httpUrl.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            request.url(httpUrl.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (builder.params != null) {
                for (Map.Entry<String, ?> e : builder.params.entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
            request.url(url).post(form.build());
        }
        if (builder.headers != null) {
            for (Map.Entry<String, Object> e : builder.headers.entrySet()) {
                // Null header values are skipped instead of being sent as text.
                if (e.getValue() != null) request.header(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has no HTTP status, so it reports -1 as the code.
                MAIN.post(() -> callBack.error(String.valueOf(e.getMessage()), -1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String message = response.message();
                final boolean ok = response.isSuccessful();
                // The body can be read only once and not on the main thread, so it is read here
                // and only its string is passed on.
                String body = response.body() == null ? "" : response.body().string();
                MAIN.post(() -> {
                    T t;
                    try {
                        t = callBack.onConvert(body);
                    } catch (RuntimeException e) {
                        // A body that fails to convert reports the exception's message on a 2xx
                        // status and the HTTP reason phrase otherwise, with the status either way,
                        // e.g. 502 and its phrase.
                        callBack.error(String.valueOf(ok ? e.getMessage() : message), code);
                        return;
                    }
                    // An error status never reaches onSucess; a body that carries its own error was
                    // already reported by onConvert.
                    if (callBack.isCodeSuccess()) {
                        if (ok) callBack.onSucess(t);
                        else callBack.error(String.valueOf(message), code);
                    }
                });
            }
        });
    }

    public static class Builder {
        public String baseUrl;
        public String apiUrl;
        public Map<String, ?> params;
        public int method;
        public Map<String, Object> headers;

        public Builder() {
        }
    }
}
