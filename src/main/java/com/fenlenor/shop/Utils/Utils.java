package com.fenlenor.shop.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/** Small shared helpers: JSON getters, times and dates, countdowns, paths. */
public class Utils {

    /** The days after payment within which an invoice may be applied for. */
    private static final int INVOICE_DAYS = 30;

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** The string under key; a null object, a missing key or the literal "null" give "". */
    public static String getStrVal(JSONObject json, String key) {
        String rs = "";
        if (json != null) {
            try {
                rs = json.getString(key);
                if (rs.equals("null")) rs = "";
            } catch (JSONException e) {
                rs = "";
            }
        }
        return rs;
    }

    /** The array under key; never null (empty on a missing or wrong-typed key). */
    public static JSONArray getJSONArrayVal(JSONObject json, String key) {
        JSONArray jsonArray = new JSONArray();
        if (json != null) {
            try {
                jsonArray = json.getJSONArray(key);
            } catch (JSONException e) {
                jsonArray = new JSONArray();
            }
        }
        return jsonArray;
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String GetCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The root of the shared storage, or the app's files folder when none is mounted. */
    public static String getInnerSDCardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return Environment.getDataDirectory().getPath();
    }

    /** Seconds as zero-padded "HH:MM:SS" (hours not capped). */
    public static String formatSeconds(int seconds) {
        if (seconds < 0) seconds = 0;
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
    }

    /** Callback of {@link #createCountDownTimer}: the seconds left and them formatted by {@link #formatSeconds}. */
    public interface CountDownCallback {
        void onTick(int secondsLeft, String formattedTime);

        void onFinish();
    }

    /** A countdown over the given seconds, ticking every interval ms; the caller starts it. */
    public static CountDownTimer createCountDownTimer(int seconds, long interval, final CountDownCallback callback) {
        return new CountDownTimer(seconds * 1000L, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                int left = (int) (millisUntilFinished / 1000);
                callback.onTick(left, formatSeconds(left));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    /** A decimal text as a whole number (the fraction dropped); 0 when it is no number. */
    public static int convertInt(String value) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** How long ago start was, seen from end (both epoch ms): 刚刚, N分钟前, N小时前, N天前. */
    public static String minutesBetween(long start, long end) {
        long minutes = (end - start) / 60000L;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        long hours = minutes / 60;
        if (hours < 24) return hours + "小时前";
        return (hours / 24) + "天前";
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** Whole calendar days from the start date to the end date (texts starting "yyyy-MM-dd"). */
    public static int getGapCount(String startDate, String endDate) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar from = Calendar.getInstance();
            from.setTime(f.parse(startDate.substring(0, 10)));
            Calendar to = Calendar.getInstance();
            to.setTime(f.parse(endDate.substring(0, 10)));
            return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (1000.0 * 3600 * 24));
        } catch (Exception e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm" as "yyyy年MM月dd日 HH:mm"; other text is returned as it is. */
    public static String changeYearsMoonDay(String time) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(time);
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(d);
        } catch (Exception e) {
            return time;
        }
    }

    /** Whether the invoicing window after payment_time ("yyyy-MM-dd HH:mm:ss") has passed. */
    public static boolean checkDateDifference(String paymentTime) {
        try {
            Date paid = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(paymentTime);
            long days = (System.currentTimeMillis() - paid.getTime()) / (1000L * 3600 * 24);
            return days > INVOICE_DAYS;
        } catch (Exception e) {
            return false;
        }
    }

    /** Compares two times in the pattern: negative if a is before b, 0 if equal, positive if after. */
    public static int compareDates(String a, String b, String pattern) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        return f.parse(a).compareTo(f.parse(b));
    }

}
