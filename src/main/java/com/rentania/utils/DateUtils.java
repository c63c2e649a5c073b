/*
 * Formats timestamps as a day and month name and checks elapsed wall-clock time.
 */
package com.rentania.utils;

import android.text.format.DateFormat;

import java.util.Date;

public class DateUtils {

    public static String getDayMonthString(long time) {
        return getDayMonthString(new Date(time));
    }

    public static String getDayMonthString(Date date) {
        return DateFormat.format("d MMMM", date).toString();
    }

    /**
     * The check is strictly greater: with start 1000 and ms 500, it returns false at now 1500 and
     * true at 1501.
     */
    public static boolean isMoreMsThan(long start, long ms) {
        long now = System.currentTimeMillis();
        return (now - start) > ms;
    }
}
