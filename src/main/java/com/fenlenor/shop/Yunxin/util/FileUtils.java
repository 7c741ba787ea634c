package com.fenlenor.shop.Yunxin.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/** Files picked through the system picker, and facts about local files. */
public class FileUtils {
    private FileUtils() {
    }

    /**
     * Copies the document behind a content (or file) uri into the app's cache folder under its own
     * display name and returns the copy.
     */
    public static File getFileFromUritwo(Context context, Uri uri) throws IOException {
        if (uri == null) throw new IOException("no uri");
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return new File(uri.getPath());
        String name = null;
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (RuntimeException ignored) {
            // no name: one is made below
        }
        if (name == null || name.isEmpty()) {
            String last = uri.getLastPathSegment();
            name = last == null ? "file_" + System.currentTimeMillis() : last.substring(last.lastIndexOf('/') + 1);
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) os.write(buf, 0, n);
        }
        return out;
    }

    /** Whether the file is a picture, by its extension. */
    public static boolean isImageFile(File file) {
        return file != null && ChatUtil.Image(file.getName());
    }

    public static boolean isImageFile(String path) {
        return ChatUtil.Image(path);
    }

    /** The file's extension in lower case ("pdf"), or "" when it has none. */
    public static String getFileType(File file) {
        return file == null ? "" : ChatUtil.ext(file.getName()).toLowerCase(Locale.ROOT);
    }

    /** The file's size in bytes as a decimal string ("0" when it does not exist). */
    public static String getFileSize(File file) {
        return String.valueOf(file != null && file.isFile() ? file.length() : 0);
    }
}
