/*
 * Turns a count of seconds into display text at one of four AccuracyLevel settings. The first is a
 * padded clock, with or without seconds. The second is only the largest non-zero unit. The third
 * is at most two units in a row. Once the time reaches a full day, the clock form shows only a
 * plural day count.
 */
package com.rentania.utils

import android.content.Context
import com.rentania.mpuzzle.android.PluralResources
import com.rentania.mpuzzle.android.StringResourceIds

object TimerFormatter {

    private fun formatClock(context: Context, time: Long, showSeconds: Boolean): String {
        val sb = StringBuilder()
        var timer: String

        // Example: 90061 s is 1 day and returns only the plural days text. 3725 s gives 01:02:05,
        // or 01:02 without seconds.
        val day: Int = time.toInt()/(24*3600)
        if (day > 0) {
            return context.resources.getQuantityString(PluralResources.days, day, day)
        }
        val remain:Long = time%(24*3600)

        timer = (remain/3600).toString()//расчитывает количество часов
        // Pads to two digits. Hours stay below 24 here, so they never need more.
        if (2 > timer.length) {
            sb.append("0")
        }
        sb.append(timer)
        sb.append(":")

        val remain2 = remain%3600
        timer = (remain2/60).toString()                 //расчитывает количество минут
        if (2 > timer.length) {
            sb.append("0")
        }
        sb.append(timer)

        if (showSeconds) {
            timer = ":"                                                                   //расчитывает количество секунд
            sb.append(timer)

            val remain3 = remain2%60
            timer = remain3.toString()
            if (2 > timer.length) {
                sb.append("0")
            }
            sb.append(timer)
        }
        return sb.toString()
    }

    /**
     * Starts at days if there are any, otherwise at hours if non-zero, otherwise at minutes. It
     * stops after two units. Example: 90061 s gives days and hours, 86405 s gives 1 day and 0
     * hours, 125 s gives 2 min and 5 s, and 45 s gives 0 min and 45 s.
     */
    private fun formatVerbose(context: Context, time: Long): String {
        val days = time / (3600 * 24)
        var result = ""
        var count = 0
        if (days > 0) {
            result = result + " " + days + context.getString(StringResourceIds.timer_view_days_ultrashort)
            count++
        }

        var remain = time % (3600 * 24)
        val hours = remain / 3600
        if (hours > 0 || count > 0) {
            result = result + " " + hours + context.getString(StringResourceIds.timer_view_hours_ultrashort)
            count++
            if (count == 2) return result.trim { it <= ' ' }
        }

        remain = remain % 3600
        val minutes = remain / 60
        result = result + " " + minutes + context.getString(StringResourceIds.timer_view_minutes_ultrashort)
        count++
        if (count == 2) return result.trim { it <= ' ' }

        remain = remain % 60
        val seconds: Long = remain
        result = result + " " + seconds + context.getString(StringResourceIds.timer_view_seconds_ultrashort)
        return result.trim { it <= ' ' }
    }

    /**
     * Keeps only the largest non-zero unit and truncates the rest. Example: 3725 s gives 1 plus
     * the hours text, and 0 gives 0 plus the seconds text.
     */
    private fun formatApproximate(context: Context, time: Long): String {
        var day: Long = time/(24*3600)
        if (day > 0) {
            return day.toString() + " " + context.getString(StringResourceIds.timer_view_days_short)
        }
        val remain:Long = time%(24*3600)

        var hour: Long = remain/3600
        if (hour > 0) {
            return hour.toString() + " " + context.getString(StringResourceIds.timer_view_hours)
        }

        val remain2 = remain%3600
        var min: Long = remain2/60
        if (min > 0) {
            return min.toString() + " " + context.getString(StringResourceIds.timer_view_minutes)
        }

        val remain3 = remain2%60
        return remain3.toString() + " " + context.getString(StringResourceIds.timer_view_seconds)
    }

    @JvmStatic
    fun getTimerString(context: Context, seconds: Long, accuracy: AccuracyLevel): String {
        // The when covers every AccuracyLevel, so no else branch is needed.
        return when (accuracy) {
            AccuracyLevel.ACCURATE -> {
                formatClock(context, seconds, true)
            }
            AccuracyLevel.ACCURATE_WITHOUT_SECONDS -> {
                formatClock(context, seconds, false)
            }
            AccuracyLevel.APPROXIMATE -> {
                formatApproximate(context, seconds)
            }
            AccuracyLevel.APPROXIMATE_DOUBLE_SEQUENCE -> {
                formatVerbose(context, seconds)
            }
        }
    }
}
