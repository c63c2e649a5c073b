/*
 * Builds GMTDate values from a GMT Calendar, either from a millisecond timestamp or from date and
 * time fields; both paths end in Calendar.toDate, which reads each field back from the calendar.
 */
package gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private val gmtZone: TimeZone = TimeZone.getTimeZone("GMT")

/**
 * With a null timestamp the calendar keeps its creation time, so the result is now.
 */
fun GMTDate(timestamp: Long? = null): GMTDate {
    val utc = Calendar.getInstance(gmtZone, Locale.ROOT)
    return utc.toDate(timestamp)
}

fun getTimeMillis() : Long
        = System.currentTimeMillis()

fun Calendar.toDate(timestamp: Long?): GMTDate {
    if (timestamp != null) timeInMillis = timestamp
    val offset = get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    // Calendar weekdays run Sunday=1 to Saturday=7, so (day + 5) % 7 gives Monday=0 and
    // Sunday=(1+5)%7=6; the Calendar month is zero-based like Month. The offset is zero in the GMT
    // zone.
    return GMTDate(
            seconds = get(Calendar.SECOND),
            minutes = get(Calendar.MINUTE),
            hours = get(Calendar.HOUR_OF_DAY),
            dayOfWeek = WeekDay.from((get(Calendar.DAY_OF_WEEK) + 5) % 7),
            dayOfMonth = get(Calendar.DAY_OF_MONTH),
            dayOfYear = get(Calendar.DAY_OF_YEAR),
            month = Month.from(get(Calendar.MONTH)),
            year = get(Calendar.YEAR),
            timestamp = timeInMillis + offset
    )
}

/**
 * Uses the stored timestamp unchanged.
 */
fun GMTDate.toJvmDate(): Date = Date(timestamp)

fun GMTDate(seconds: Int, minutes: Int, hours: Int, dayOfMonth: Int, month: Month, year: Int): GMTDate {
    val utc = Calendar.getInstance(gmtZone, Locale.ROOT)
    utc.set(Calendar.YEAR, year)
    utc.set(Calendar.MONTH, month.ordinal)
    utc.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    utc.set(Calendar.HOUR_OF_DAY, hours)
    utc.set(Calendar.MINUTE, minutes)
    utc.set(Calendar.SECOND, seconds)
    // The calendar starts at the current time, so without this, leftover milliseconds would make
    // equal fields give different timestamps.
    utc.set(Calendar.MILLISECOND, 0)

    // Null keeps the fields just set instead of overwriting them with a timestamp.
    return utc.toDate(null)
}
