/*
 * Groups static helpers that parse the fixed "yyyy-MM-dd HH:mm:ss" text form, format second and
 * millisecond counts into timer strings, and build Calendar values in the device zone or UTC.
 * Formatting helpers read their unit words and patterns from AppContextHolder string resources,
 * and the month-day formatter picks its pattern from the current language code.
 */
package com.jaldavo.sdk.internal;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    /**
     * Any null, empty or unparseable text yields 0, the same as the epoch itself; the text is read
     * as UTC, so text one minute past the epoch with SECONDS gives 60.
     */
    public static long parseToUnit(String date, TimeUnit unit) {
        if (InputValidator.isNullOrEmpty(date)) {
            return 0;
        }
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date tmp = format.parse(date);

            return unit.convert(tmp.getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reads the text in the device's default zone and returns a default-zone Calendar; bad text
     * throws ParseException instead of returning 0.
     */
    public static Calendar parseCalendar(String date) throws ParseException {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        return calendar;
    }

    public static Calendar parseUtcCalendar(String date) throws ParseException {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(format.parse(date));
        return calendar;
    }

    /**
     * Takes seconds; under one day it shows hours, minutes and seconds, otherwise whole days
     * rounded up, so 90000 gives 1 from toDays, 86400 < 90000, hence 2.
     */
    public static String formatDuration(long duration) {
        long days = TimeUnit.SECONDS.toDays(duration);
        if (days < 1) {
            return formatHourMinSec(duration);
        } else {
            long ceilSeconds = TimeUnit.DAYS.toSeconds(days);
            days = ceilSeconds < duration ? days + 1 : days;
            return String.format("%s %s", days, AppContextHolder.k().o(StringRes.timer_view_days).toLowerCase());
        }
    }

    /**
     * Hours are not wrapped at 24, so 3725 gives 1, 2 and 5 for the format.
     */
    public static String formatHourMinSec(long duration) {
        long seconds = duration % 60;
        long minutes = duration / 60 % 60;
        long hours = duration / 3600;
        return String.format(AppContextHolder.k().o(StringRes.timer_hour_min_sec_format), hours, minutes, seconds);
    }

    /**
     * Minutes are not wrapped at 60: 3725 gives 62 minutes and 5 seconds.
     */
    public static String formatMinSec(long duration) {
        long minutes = duration / 60;
        long seconds = duration % 60;
        return String.format(AppContextHolder.k().o(StringRes.timer_min_sec_format), minutes, seconds);
    }

    /**
     * Each unit truncates, so 7199 seconds is 119 minutes and shows as 1 hour.
     */
    public static String formatElapsedShort(long elapsed) {
        if (elapsed < 60) {
            return String.format("%s %s", elapsed, AppContextHolder.k().o(StringRes.timer_view_seconds).toLowerCase());
        }
        long minutes = elapsed / 60;
        if (minutes < 60) {
            return String.format("%s %s", minutes, AppContextHolder.k().o(StringRes.timer_view_minutes).toLowerCase());
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return String.format("%s %s", hours, AppContextHolder.k().o(StringRes.timer_view_hours).toLowerCase());
        }
        long days = hours / 24;
        return String.format("%s %s", days, AppContextHolder.k().o(StringRes.timer_view_days_short).toLowerCase());
    }

    /**
     * Under 3600 seconds the min:sec form is used, from there on the single-unit short form.
     */
    public static String formatDurationAuto(long duration) {
        long hours = TimeUnit.SECONDS.toHours(duration);

        if (hours >= 1) {
            return formatElapsedShort(duration);
        } else {
            return formatMinSec(duration);
        }
    }

    public static Calendar calendarOf(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    public static Calendar utcCalendarOf(long timestamp) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    /**
     * Counts whole days since the epoch in UTC terms, since it divides milliseconds rather than
     * using the local date.
     */
    public static long currentDays() {
        return millisToDays(System.currentTimeMillis());
    }

    public static int dayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static long millisToDays(long timestamp) {
        return TimeUnit.MILLISECONDS.toDays(timestamp);
    }

    public static String formatDate(long timestamp) {
        return formatMonthDay(new Date(timestamp));
    }

    /**
     * KO and ZH/JA get fixed numeric month-day patterns, every other language "d MMMM" with the
     * month name, all formatted in the locale from LocaleStrings.
     */
    public static String formatMonthDay(Date date) {
        String result;
        switch (LanguageCode.Companion.a()) {
            case KO:
                result = "M월 d일";
                break;
            case ZH:
            case JA:
                result = "M月d日";
                break;
            default:
                result = "d MMMM";
        }

        return new SimpleDateFormat(result, LocaleStrings.getLocale()).format(date);
    }

    public static int getDayIndex(long timestamp) {
        return CalendarKt.getDay(calendarOf(timestamp));
    }

    /**
     * Rounds up: 1001 ms gives 2, 1000 gives 1, and zero or negative input gives 0.
     */
    public static long millisToSecondsCeil(long millis) {
        if (millis <= 0) {
            return 0;
        }
        return (millis + 999) / 1000;
    }

    public static Calendar startOfTodayCalendar() {
        Calendar calendar = Calendar.getInstance();
        CalendarKt.truncateToDay(calendar);
        return calendar;
    }

    public static Date startOfDayDate(long timestamp) {
        Calendar calendar = calendarOf(timestamp);
        CalendarKt.truncateToDay(calendar);
        return calendar.getTime();
    }

    /**
     * Uses the device-default zone and truncateToWeekStart, not a UTC day start.
     */
    public static Calendar utcStartOfToday() {
        Calendar calendar = Calendar.getInstance();
        CalendarKt.truncateToWeekStart(calendar);
        return calendar;
    }

    /**
     * ZONE_OFFSET is the raw zone offset in milliseconds without daylight saving, so 19800000
     * becomes 330 minutes.
     */
    public static int timezoneOffsetMinutes() {
        return Calendar.getInstance().get(Calendar.ZONE_OFFSET) / 60000;
    }

    /**
     * Both arguments are milliseconds; an elapsed time of exactly duration is not yet expired.
     */
    public static boolean isExpired(long startTime, long duration) {
        long currentTime = System.currentTimeMillis();
        return currentTime - startTime > duration;
    }

    /**
     * Milliseconds are printed unpadded, so 3723004 gives "0:01:02:03.4".
     */
    public static String formatDurationMillis(long durationInMillis) {
        long milliseconds = durationInMillis % 1000;
        long seconds = (durationInMillis / 1000) % 60;
        long minutes = (durationInMillis / (1000 * 60)) % 60;
        long hours = (durationInMillis / (1000 * 60 * 60)) % 24;
        long days = (durationInMillis / (1000 * 60 * 60 * 24));

        return String.format(Locale.getDefault(), "%d:%02d:%02d:%02d.%d", days, hours, minutes, seconds, milliseconds);
    }
}
