/*
 * Formats date strings for display using Chinese 年/月/日 labels. timeConversion reformats a full
 * date-time, using java.time on API 26 and above and SimpleDateFormat below that.
 * timeYearConversion reformats a date-only string, with hour supplying two-digit padding for month
 * and day.
 */
package com.fenlenor.shop.Aftersale.repair.data;

import android.os.Build;

import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Pads to two digits: 7 gives 07, while 12 stays 12.
     */
    public static String hour(int number) {
        if (number <= 9) {
            return "0" + number;
        } else {
            return "" + number;
        }
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss 日期格式转为为yyyy年MM月dd日 HH:mm:ss 日期格式
     */
    public static String timeConversion(String old) {
        // str starts as the input, so the input comes back when parsing fails.
        String str = old;
        // The two branches use different formatters. On either branch, an unparseable string is
        // returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                LocalDateTime dateTime = LocalDateTime.parse(old, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
                str = dateTime.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm:ss"));
            } catch (DateTimeParseException ignored) {
            }
        } else {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over into the next year instead of failing.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat df2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            try {
                Date d = df.parse(old);
                str = df2.format(d);
            } catch (ParseException ignored) {
            }
        }
        return str;
    }

    public static String timeYearConversion(String old) { //old 例如："2022-04-20"
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = df.parse(old);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            String year = c.get(Calendar.YEAR) + "年";
            // Calendar months start at 0, hence the +1. For 2022-04-20 this builds 2022年04月20日
            // followed by a trailing space.
            String month = hour(c.get(Calendar.MONTH) + 1) + "月";
            String day = hour(c.get(Calendar.DATE)) + "日 ";
            return year +month + day;
        } catch (ParseException e) {
            // Unparseable input yields an empty string, unlike timeConversion, which returns its
            // input.
            return "";
        }
    }
}
