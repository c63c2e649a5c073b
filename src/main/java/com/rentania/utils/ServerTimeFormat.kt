package com.rentania.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Reads a server date such as "2015-02-18 05:57:43". Server dates carry no zone and are UTC, the
 * same pattern GmtDateTypeAdapter uses for the API. The result is the time since the epoch in
 * [unit], so "1970-01-02 00:00:00" gives 86,400,000 in milliseconds. Any other format throws
 * ParseException.
 */
fun String.convertServerTime(unit: TimeUnit): Long {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    val millis = format.parse(this)!!.time
    return unit.convert(millis, TimeUnit.MILLISECONDS)
}

/**
 * A duration for logs, e.g. 93,784,000 ms gives "1d 02:03:04"; the day part is left out below one
 * day ("02:03:04"). A negative duration is shown with a leading minus.
 */
fun timeToHumanReadableString(millis: Long): String {
    val sign = if (millis < 0) "-" else ""
    val total = Math.abs(millis)
    val days = TimeUnit.MILLISECONDS.toDays(total)
    val hours = TimeUnit.MILLISECONDS.toHours(total) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(total) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(total) % 60
    val time = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    return if (days > 0) "$sign${days}d $time" else "$sign$time"
}
