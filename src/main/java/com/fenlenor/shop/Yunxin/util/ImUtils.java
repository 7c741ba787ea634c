package com.fenlenor.shop.Yunxin.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.R;

import org.json.JSONObject;

import java.io.File;
import java.text.DecimalFormat;

/** Small helpers of the chat screens. */
public class ImUtils {
    /** Glide options of chat pictures: RGB_565, cached, a grey placeholder while loading or on error. */
    public static RequestOptions mOptions = new RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.adapter_chat_list_image_default)
            .error(R.mipmap.adapter_chat_list_image_default);

    private ImUtils() {
    }

    /** The value of key as text, or "" when the object is null or the key is missing or null. */
    public static String getStrVal(JSONObject object, String key) {
        if (object == null || key == null || !object.has(key) || object.isNull(key)) return "";
        return object.optString(key, "");
    }

    /** The number in the text, or 0 when it is not one. */
    public static double convertDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int convertInt(String value) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A byte count as text: 512 gives "512B", 2048 gives "2.00KB", 3145728 gives "3.00MB". */
    public static String ConvertFileSize(String size) {
        double bytes = convertDouble(size);
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes < 1024) return (long) bytes + "B";
        if (bytes < 1024 * 1024) return df.format(bytes / 1024) + "KB";
        if (bytes < 1024 * 1024 * 1024) return df.format(bytes / (1024 * 1024)) + "MB";
        return df.format(bytes / (1024 * 1024 * 1024)) + "GB";
    }

    /** Whether the activity is gone or going, so its views must not be touched. */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The app's own storage folder (external when mounted), ending with a separator. */
    public static String getInnerSDCardPath() {
        Context context = MyApplication.getInstance();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalFilesDir(null);
            if (dir != null) return dir.getAbsolutePath() + File.separator;
        }
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }
}
