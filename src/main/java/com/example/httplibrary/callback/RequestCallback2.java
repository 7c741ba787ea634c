/*
 * Base observer for a request that reports results through the abstract sucess and error methods.
 * It keeps the request's CancelHandle in the shared DisposableCache.disposables map, keyed by tag.
 * onSubscribe stores the handle, onNext delivers the value and then drops the entry, and onError
 * and onComplete call DisposableCache.cancel for the tag. setTag must be called before
 * subscription for the handle to be stored, and with a null tag all cache bookkeeping is skipped.
 */
package com.example.httplibrary.callback;

import android.text.TextUtils;

import cache.DisposableCache;
import exceptions.ApiException;
import handle.CancelHandle;
import observer.EventObserver;

import java.util.HashMap;

public abstract class RequestCallback2 implements EventObserver {
    private String tag;

    public abstract void error(String str, int i);

    public abstract void sucess(Object obj);

    @Override // observer.EventObserver
    public void onSubscribe(CancelHandle d) {
        if (this.tag != null) {
            DisposableCache cacheDisposable = DisposableCache.getInstance();
            String str = this.tag;
            cacheDisposable.getClass();
            if (!TextUtils.isEmpty(str)) {
                // An empty tag is never stored, so later lookups for it find nothing.
                DisposableCache.disposables.put(str, d);
            }
        }
    }

    @Override // observer.EventObserver
    public void onNext(Object t) {
        sucess(t);
        if (this.tag != null) {
            DisposableCache cacheDisposable = DisposableCache.getInstance();
            String str = this.tag;
            cacheDisposable.getClass();
            if (!TextUtils.isEmpty(str)) {
                HashMap hashMap = DisposableCache.disposables;
                if (!hashMap.isEmpty()) {
                    hashMap.remove(str);
                }
            }
        }
    }

    @Override // observer.EventObserver
    public void onError(Throwable e) {
        if (this.tag != null) {
            DisposableCache cacheDisposable = DisposableCache.getInstance();
            String obj = this.tag.toString();
            cacheDisposable.getClass();
            // Unlike onSubscribe, no emptiness check is made on the tag before cancelling.
            DisposableCache.cancel(obj);
        }
        if (e instanceof ApiException) {
            ApiException apiEx = (ApiException) e;
            error(apiEx.errorMessage, apiEx.errorCode);
        } else {
            // Any other throwable is reported with an empty message and code 1000.
            error("", 1000);
        }
    }

    @Override // observer.EventObserver
    public void onComplete() {
        if (this.tag != null) {
            DisposableCache cacheDisposable = DisposableCache.getInstance();
            String str = this.tag;
            cacheDisposable.getClass();
            HashMap hashMap = DisposableCache.disposables;
            // Cancel is skipped only when an entry exists for the tag and is already cancelled.
            // After onNext has removed the entry, cancel still runs.
            if (hashMap.isEmpty() || hashMap.get(str) == null || !((CancelHandle) hashMap.get(str)).isCancelled()) {
                DisposableCache cacheDisposable2 = DisposableCache.getInstance();
                String obj = this.tag.toString();
                cacheDisposable2.getClass();
                DisposableCache.cancel(obj);
            }
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
