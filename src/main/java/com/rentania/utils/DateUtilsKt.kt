/*
 * Date helpers: shift by the default zone's raw offset, wrap in a Calendar, and round a timed
 * duration up to seconds.
 */
package com.rentania.utils

import kotlin.time.TimedValue
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

fun Date.removeTimezoneOffset(): Date {
	// rawOffset ignores daylight saving; in a UTC+2 zone it subtracts 7,200,000 ms.
	return Date(time - TimeZone.getDefault().rawOffset)
}

fun Date.toCalendar(): Calendar {
	val result = Calendar.getInstance()
	result.time = this
	return result
}

val <T> TimedValue<T>.getSecondsRoundUp: Long
    get() = TimeUtils.getSecondsRoundUp(duration.inWholeMilliseconds)
