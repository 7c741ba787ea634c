package com.fenlenor.shop.Utils;

import android.content.Context;

import java.io.File;

/** Where Glide keeps a downloaded image: onCachePath gives the cached file's path, or "" when it is not cached. */
public class GlideCacheEngine {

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
