package com.fenlenor.shop.Utils;

import android.content.Context;

import c.l.a.a.g1.a_2;

import java.io.File;

public class GlideCacheEngine implements a_2 {

    private static GlideCacheEngine instance;
    private static final int GLIDE_VERSION=4;
    private GlideCacheEngine() {
    }
    /**
     * Creates the single instance on first call; the inner check stops a thread that waited on the
     * lock from making a second one.
     */
    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }
    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
        if (cacheFile != null) {
            return cacheFile.getAbsolutePath();
        } else {
            // A missing cache file gives an empty path, never null.
            return "";
        }
    }
}
