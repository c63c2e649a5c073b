/*
 * Collects static helpers for calendar boundaries, epoch-based day and hour counts, parsing of
 * server timestamps in yyyy-MM-dd HH:mm:ss form, and turning second counts into localized timer
 * text. Parsing differs by zone: convertServerTime and createCalendarUTC read the string as UTC,
 * while createCalendar uses the device zone. Timer strings take their formats and unit words from
 * string resources through AppContext, so those methods need it initialised.
 */
package com.rentania.utils;

import com.rentania.mpuzzle.android.StringResourceIds;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static Date getStartOfDay(long ts) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ts);
        CalendarUtils.setStartOfDay(calendar);
        return calendar.getTime();
    }

    public static Calendar getStartOfDay() {
        Calendar calendar = Calendar.getInstance();
        CalendarUtils.setStartOfDay(calendar);
        return calendar;
    }

    public static Calendar getStartOfWeek() {
        Calendar calendar = Calendar.getInstance();
        CalendarUtils.setStartOfWeek(calendar);
        return calendar;
    }

    /**
     * Rounds partial seconds up: 1 ms gives 1, 1000 gives 1 and 1001 gives 2; zero and negative
     * input give 0.
     */
    public static long getSecondsRoundUp(long milis) {
        if (milis <= 0) {
            return 0;
        }
        return ((milis + 999) / 1000);
    }

    public static boolean isMoreMsThan(long lastEventTimestamp, long interval) {
        return (System.currentTimeMillis() - lastEventTimestamp) > interval;
    }

    /**
     * Durations of an hour or more get the coarse single-unit text from formatRestTime; shorter
     * ones get minutes and seconds.
     */
    public static String formatTimerString(long timeInSeconds) {
        if (TimeUnit.SECONDS.toHours(timeInSeconds) >= 1) {
            return formatRestTime(timeInSeconds);
        } else {
            return formatMinutesTimerString(timeInSeconds);
        }
    }

    public static String formatMinutesTimerString(long timeSec) {
        String format = AppContext.getInstance().getString(StringResourceIds.timer_min_sec_format);
        return String.format(format, timeSec / 60, timeSec % 60);
    }

    /**
     * Returns 0 both for an empty string and for any parse failure, so callers see the same value
     * for both. A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
     * threads.
     */
    public static long convertServerTime(String serverTime, TimeUnit timeUnit) {
        if (ValidationUtils.isEmpty(serverTime)) {
            return 0;
        }

        try {
            DateFormat srvFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            srvFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = srvFormat.parse(serverTime);
            long ms = date.getTime();
            return timeUnit.convert(ms, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            // unparseable time is reported as 0
        }
        return 0;
    }

    public static Calendar createCalendar(String serverTimeString) throws ParseException {
        // Locale.US keeps digit parsing independent of the device language; the zone is the device
        // default, so the same string gives different instants on devices in different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(serverTimeString));
        return calendar;
    }

    public static Calendar createCalendarUTC(String serverTimeString) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Both the parser and the returned calendar use UTC, so field reads such as HOUR_OF_DAY
        // match the string.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(format.parse(serverTimeString));
        return calendar;
    }

    public static Calendar getCalendar(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    public static Calendar getCalendarUTC(long timestamp) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    /**
     * Hours are not capped at 24: 90061 seconds give 25, 1 and 1 for hours, minutes and seconds.
     */
    public static String formatHoursTimerString(long secs) {
        return String.format(
                AppContext.getInstance().getString(StringResourceIds.timer_hour_min_sec_format),
                secs / 3600, secs / 60 % 60, secs % 60
        );
    }

    /**
     * Below one day this falls back to hours text; otherwise any remainder rounds up, so 86400
     * seconds show 1 day and 90000 show 2.
     */
    public static String formatDaysTimerString(long secs) {
        long days = TimeUnit.SECONDS.toDays(secs);
        if (days < 1) {
            return formatHoursTimerString(secs);
        } else {
            if (TimeUnit.DAYS.toSeconds(days) < secs) {
                days ++;
            }
            String res = AppContext.getInstance().getString(StringResourceIds.timer_view_days).toLowerCase();
            return String.format("%s %s", days, res);
        }
    }

    /**
     * Picks the largest unit that fits and truncates: 59 shows 59 seconds, 3599 shows 59 minutes,
     * 7199 shows 1 hour and 90000 shows 1 day.
     */
    public static String formatRestTime(long timeInSeconds) {
        if (timeInSeconds < 60) {
            String res = AppContext.getInstance().getString(StringResourceIds.timer_view_seconds).toLowerCase();
            return String.format("%s %s", timeInSeconds, res);
        } else {
            long val = timeInSeconds / 60;
            if (val < 60) {
                String res = AppContext.getInstance().getString(StringResourceIds.timer_view_minutes).toLowerCase();
                return String.format("%s %s", val, res);
            } else {
                val = val / 60;
                if (val < 24) {
                    String res = AppContext.getInstance().getString(StringResourceIds.timer_view_hours).toLowerCase();
                    return String.format("%s %s", val, res);
                } else {
                    String res = AppContext.getInstance().getString(StringResourceIds.timer_view_days_short).toLowerCase();
                    return String.format("%s %s", val / 24, res);
                }
            }
        }
    }

    public static Date addTimeToDate(Date date, int field, int value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, value);
        return calendar.getTime();
    }

    public static int getDayOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return CalendarUtils.getDay(calendar);
    }

    public static int getCurrentDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static long getCurrentDay() {
        return getDay(System.currentTimeMillis());
    }

    /**
     * Counts whole days since the epoch by plain millisecond division, so the boundary falls at
     * UTC midnight whatever the device zone.
     */
    public static long getDay(long timestamp) {
        return TimeUnit.MILLISECONDS.toDays(timestamp);
    }

    public static long getHour(long timestamp) {
        return TimeUnit.MILLISECONDS.toHours(timestamp);
    }

    public static String getDayMonthString(long timestamp) {
        return getDayMonthString(new Date(timestamp));
    }

    public static String getDayMonthString(Date date) {
        String pattern;
        // Chinese and Japanese share one month-day pattern and Korean has its own; every other
        // language gets the day followed by the full month name in the helper's locale.
        switch (Language.Companion.current()) {
            case ZH:
            case JA:
                pattern = "M月d日";
                break;
            case KO:
                pattern = "M월 d일";
                break;
            default:
                pattern = "d MMMM";
        }
        DateFormat format = new SimpleDateFormat(pattern, LocalizationHelper.getLocale());
        return format.format(date);
    }

    /**
     * ZONE_OFFSET is the raw offset of the zone, without the daylight-saving part held in
     * DST_OFFSET; for UTC+5:30 it gives 330.
     */
    public static int getTimeZoneOffsetInMinutes() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.ZONE_OFFSET) / 60000;
    }

    public static Date addDaysToDate(Date date, int daysCount) {
        // DAY_OF_YEAR addition rolls over month and year boundaries, so adding 1 to 31 December
        // gives 1 January.
        return addTimeToDate(date, Calendar.DAY_OF_YEAR, daysCount);
    }

    public static long getCurrentTimestamp() {
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }

    /**
     * Splits milliseconds into days:hours:minutes:seconds.millis; millis are not padded, so
     * 90061001 gives 1:01:01:01.1 rather than .001.
     */
    public static String timeToHumanReadableString(long timeMillis) {
        long timeMilis = timeMillis % 1000;
        long timeSeconds = (timeMillis / 1000) % 60;
        long timeMinutes = (timeMillis / (1000 * 60)) % 60;
        long timeHours = (timeMillis / (1000 * 60 * 60)) % 24;
        long timeDays = (timeMillis / (1000 * 60 * 60 * 24));
        return String.format(Locale.getDefault(), "%d:%02d:%02d:%02d.%d", timeDays, timeHours, timeMinutes, timeSeconds, timeMilis);
    }
}
