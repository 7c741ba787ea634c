// Stand-in for okhttputils (com.zhy:okhttputils), which the registry does not serve: only what the app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** Turns a response into T (on the network thread); onError/onResponse run on the main thread. */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
