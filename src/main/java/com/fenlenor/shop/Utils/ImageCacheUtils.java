package com.fenlenor.shop.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

/** Files of images through Glide's download cache. */
public class ImageCacheUtils {

    /** The cached file of the image at url (downloaded into Glide's cache first); null when it can't be had. Not on the main thread. */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            return Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
