/*
 * Builds a GMTDate by reading each field from a calendar in the GMT zone. The calendar is set to
 * the given timestamp, or left at the current time when the timestamp is null.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import gmtdate.GMTDate

private val utcZone = TimeZone.getTimeZone("GMT")

fun fromTimestamp(timestamp: Long? = null): GMTDate {
    val calendar: Calendar = Calendar.getInstance(utcZone, Locale.ROOT)!!
    return calendar.toDateTime(timestamp)
}

fun Calendar.toDateTime(timestamp: Long?): GMTDate {
    timestamp?.let { timeInMillis = it }

    val secondZoneOffset = get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)

    val second = get(Calendar.SECOND)
    val minute = get(Calendar.MINUTE)
    val hour = get(Calendar.HOUR_OF_DAY)
    // Calendar numbers Sunday as 1 and Saturday as 7, so (n + 5) % 7 maps Monday to 0 and Sunday
    // to 6. For example, Sunday gives (1 + 5) % 7 = 6.
    val dayOfWeek = WeekDay.from((get(Calendar.DAY_OF_WEEK) + 5) % 7)
    val dayOfMonth = get(Calendar.DAY_OF_MONTH)
    val dayOfYear = get(Calendar.DAY_OF_YEAR)
    val month = Month.from(get(Calendar.MONTH))
    val year = get(Calendar.YEAR)

    return GMTDate(
        second = second,
        minute = minute,
        hour = hour,
        dayOfWeek = dayOfWeek,
        dayOfMonth = dayOfMonth,
        dayOfYear = dayOfYear,
        month = month,
        year = year,
        timestamp = timeInMillis + secondZoneOffset
    )
}
