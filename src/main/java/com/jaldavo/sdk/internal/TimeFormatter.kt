/*
 * format dispatches on accuracy to one of three private formatters. Each takes a count in seconds
 * and reads unit labels from the context's resources.
 */
package com.jaldavo.sdk.internal

import android.content.Context

/**
 * Time formatter, converts seconds to readable string
 * Possible formats:
 * ACCURATE - format 11:54:01
 * ACCURATE_WITHOUT_SECONDS - format 11:54
 * APPROXIMATE - show only important digit, ex.
 *    1d if more than day
 *    2h if hour<count<day
 *    3m if minute<count<hour
 *    4s if second<count<minute
 * APPROXIMATE_DOUBLE_SEQUENCE - get two biggest values
 */
object TimeFormatter {
    private fun formatClockTime(context: Context, count: Long, withSeconds: Boolean): String {
        val builder = StringBuilder()
        val days = count.toInt() / 86400
        // From one full day upward the clock form is dropped and only the plural days string is
        // returned, e.g. 90000 seconds gives the quantity string for 1 day.
        if (days > 0) {
            return context.getResources().getQuantityString(
                StringIds.days,
                days,
                days
            )
        } else {
            // Hours wrap at 24 and each field is zero-padded to two digits, e.g. 3725 gives
            // 01:02:05, or 01:02 without seconds.
            val hours = count / 60 / 60 % 24
            var returnString = hours.toString()
            if (returnString.length < 2) builder.append("0")
            builder.append(returnString)
            builder.append(":")
            val minutes = count / 60 % 60
            returnString = minutes.toString()
            if (returnString.length < 2) builder.append("0")
            builder.append(returnString)
            if (withSeconds) {
                val seconds = count % 60
                builder.append(":")
                returnString = seconds.toString()
                if (returnString.length < 2) builder.append("0")
                builder.append(returnString)
            }
            return builder.toString()
        }
    }

    private fun formatDoubleSequence(context: Context, count: Long): String {
        var ret = ""
        // time counts the fields written and output stops at two. For example, 90061 gives days
        // and hours, 3725 gives hours and minutes, and 125 gives minutes and seconds. A count
        // under a minute still shows a zero minutes field, e.g. 5 gives 0 minutes and 5 seconds.
        var time = 0
        //count of computeds fields
        val days = count / 86400
        if (days > 0) {
            // Every field starts with a space, which the trim on each return removes.
            ret += " $days" + context.getString(StringResources2.timer_view_days_ultrashort)
            time++
        }
        val hours = count % 86400 / 3600
        // Zero hours are still written after a day count, so 86400 shows 1 day and 0 hours.
        if (hours > 0 || time > 0) {
            ret += " $hours" + context.getString(StringResources2.timer_view_hours_ultrashort)
            time++
            if (time == 2) return ret.trim { it <= ' ' }
        }
        val minutes = count % 86400 % 3600 / 60
        ret += " $minutes" + context.getString(StringResources2.timer_view_minutes_ultrashort)
        time++
        if (time == 2) return ret.trim { it <= ' ' } else {
            val seconds = count % 86400 % 3600 % 60
            ret += " $seconds" + context.getString(StringResources2.timer_view_seconds_ultrashort)
        }
        return ret.trim { it <= ' ' }
    }

    private fun formatApproximate(context: Context, count: Long): String {
        //if more then one day
        var day: Long = 86400
        // Returns only the largest nonzero unit with its label, e.g. 3725 gives 1 and the hours
        // label. A count under a minute falls through to seconds, so 0 gives 0 seconds.
        var number = count / day
        if (number > 0) return number.toString() + " " + context.getString(StringResources2.timer_view_days_short)
        //more then hour
        day = 3600
        number = count % 86400 / day
        if (number > 0) return number.toString() + " " + context.getString(StringResources2.timer_view_hours)
        //more then minute
        day = 60
        number = count % 3600 / day
        return if (number > 0) number.toString() + " " + context.getString(StringResources2.timer_view_minutes) else (count % 60).toString() + " " + context.getString(
            StringResources2.timer_view_seconds
        )
    }

    @JvmStatic
    fun format(context: Context, seconds: Long, accuracy: TimeAccuracy): String {
        when (accuracy) {
            TimeAccuracy.ACCURATE -> return formatClockTime(context, seconds, true)
            TimeAccuracy.ACCURATE_WITHOUT_SECONDS -> return formatClockTime(context, seconds, false)
            TimeAccuracy.APPROXIMATE -> return formatApproximate(context, seconds)
            TimeAccuracy.APPROXIMATE_DOUBLE_SEQUENCE -> return formatDoubleSequence(context, seconds)
        }
    }
}
