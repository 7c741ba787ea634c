/*
 * Works on the app's internal cache folder and, when external storage is mounted, its external
 * cache folder: it sums their sizes recursively, deletes them recursively and formats a byte count
 * for display. getFilesPath picks the folder for downloaded files, falling back to internal
 * storage.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/** The app's cache and download folders: their size, clearing them, and where files are saved. */
public class CacheDataManager {

    /** The folder downloaded files are kept in (the app's external files folder, else its files folder). */
    public static String getFilesPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null even when storage is mounted, so the internal folder
        // is used then.
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir may be null; getFolderSize counts null as 0.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        // The result is ignored; a failed delete leaves part of the cache in place.
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Depth first: children are deleted before their folder, because a non-empty folder cannot be
     * deleted. It stops at the first failure and returns false, leaving later entries. The folder
     * itself is deleted too, not only its contents.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) return true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) return false;
                }
            }
        }
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts 0, and a plain file counts its length.
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        // listFiles returns null on an I/O error; such a folder counts 0.
        File[] list = file.listFiles();
        if (list != null) {
            for (File f : list) size += getFolderSize(f);
        }
        return size;
    }

    /** Bytes as "0K", "1.5KB", "2.25MB", "1.1GB". */
    public static String getFormatSize(double size) {
        // Each unit is the previous one divided by 1024, rounded half up to two decimals. For
        // example, 1536 bytes gives "1.50KB" and 2621440 gives "2.50MB"; anything under 1024 bytes
        // gives "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) return "0K";
        double megaByte = kiloByte / 1024;
        // Going through Double.toString rounds the printed decimal value, not the binary expansion
        // of the double.
        if (megaByte < 1) return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
