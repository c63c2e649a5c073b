/*
 * Holds the single integer resource id daily_rows; the value itself is read through
 * Resources.getInteger.
 */
package app.daily.resources;

/**
 * Integer resource ids.
 */
public final class DailyIntegers {
    public static int daily_rows = app.daily.R.integer.daily_rows;
}
