/*
 * Extension helpers work on a java.util.Calendar in place: they shift it by days or hours, read
 * its day, month, year and hour, compare two calendars by calendar day, and clear time fields. The
 * truncate helpers chain downward, so day truncation clears the hour, minute, second and
 * millisecond in turn.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar

/**
 * Changes the receiver and returns it, so calls can be chained.
 */
internal fun Calendar.addDays(amount: Int): Calendar {
    add(Calendar.DAY_OF_MONTH, amount)
    return this
}

internal fun Calendar.addHours(amount: Int) {
    add(Calendar.HOUR_OF_DAY, amount)
}

internal fun calendarFromMillis(ms: Long): Calendar {
    return Calendar.getInstance().apply {
        timeInMillis = ms
    }
}

internal val Calendar.day: Int
    get() = get(Calendar.DAY_OF_MONTH)

internal fun Calendar.isDifferentDay(calendar: Calendar): Boolean {
    return get(Calendar.YEAR) != calendar.get(Calendar.YEAR)
            || get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)
}

/**
 * Gives the negation of isDifferentDay, checking day of month, month and year instead of day of
 * year.
 */
internal fun Calendar.isSameDay(other: Calendar): Boolean {
    return (day == other.day) && (month == other.month) && (year == other.year)
}

internal val Calendar.month: Int
    get() = get(Calendar.MONTH)

internal val Calendar.year: Int
    get() = get(Calendar.YEAR)

internal var Calendar.hour: Int
    get() = get(Calendar.HOUR_OF_DAY)
    set(value) = set(Calendar.HOUR_OF_DAY, value)

internal fun Calendar.truncateToDay() {
    hour = 0
    truncateToHour()
}

internal fun Calendar.truncateToHour() {
    set(Calendar.MINUTE, 0)
    truncateToSecond()
}

internal fun Calendar.truncateToSecond() {
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Time is cleared first, so the result sits at midnight of the weekday set from firstDayOfWeek.
 */
internal fun Calendar.truncateToWeekStart() {
    truncateToDay()
    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
}
