package com.fenlenor.shop.Yunxin.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/** The file behind a video uri the camera app returned. */
public class VideoUtils {
    private VideoUtils() {
    }

    /** The file path of the uri: the media store's DATA column, or else a copy in the cache folder. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                if (path != null && new File(path).exists()) return path;
            }
        } catch (RuntimeException ignored) {
            // not a media-store uri
        }
        try {
            return FileUtils.getFileFromUritwo(context, uri).getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
