package com.fenlenor.shop.Yunxin.util;

import java.util.Locale;

/** Tells picked media apart by the file's extension. */
public class ChatUtil {
    private ChatUtil() {
    }

    /** Whether the path names a picture (jpg, jpeg, png, gif, bmp, webp, heic). */
    public static boolean Image(String path) {
        String ext = ext(path);
        return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")
                || ext.equals("bmp") || ext.equals("webp") || ext.equals("heic");
    }

    /** Whether the path names a video the chat sends (mp4, 3gp, mov, m4v). */
    public static boolean MP4(String path) {
        String ext = ext(path);
        return ext.equals("mp4") || ext.equals("3gp") || ext.equals("mov") || ext.equals("m4v");
    }

    static String ext(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
