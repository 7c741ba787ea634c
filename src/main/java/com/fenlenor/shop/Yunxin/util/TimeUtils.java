/*
 * Formats a message timestamp in the device's default time zone by comparing its calendar day with
 * today and yesterday, and otherwise with the current year.
 */
package com.fenlenor.shop.Yunxin.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times of chat messages as the time bubbles show them. */
public class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Today "HH:mm", yesterday "昨天 HH:mm", earlier this year "MM月dd日 HH:mm", other years
     * "yyyy年MM月dd日 HH:mm".
     */
    public static String getTimeAgo(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Date date = new Date(time);
        if (sameDay(now, then)) return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        // The clone keeps now unchanged for the year check below. On the first day of a year, add
        // moves yesterday back into the previous year, so a message from that year's last evening
        // still reads as 昨天.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, then)) return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Two times match only when both year and day-of-year are equal; the day number alone would
     * also match the same day in another year.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
