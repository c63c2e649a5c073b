/*
 * Builds a repeating alarm whose first firing is hour scheduleH on the first day that hour is
 * still ahead of now plus delayH hours, then repeats every intervalH hours.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import android.app.AlarmManager
import com.rentania.utils.CalendarUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DelayedHourlyRule(
    val scheduleH: Int,
    val intervalH: Int,
    val delayH: Int = 0
) : Rule {

    suspend override fun rule(): ScheduleRule {
        val calendar = Calendar.getInstance()
        if (delayH > 0) {
            CalendarUtils.addHour(calendar, delayH)
        }

        // Example: now 21:00, delayH 2 gives 23:00, which is at or after scheduleH 9, so the first
        // firing is 09:00 tomorrow. At 23:00 the delay lands on 01:00 tomorrow, so it stays on
        // that day.
        if (CalendarUtils.getHour(calendar) >= scheduleH) {
            CalendarUtils.addDay(calendar, 1)
        }
        CalendarUtils.setStartOfDay(calendar)
        CalendarUtils.setHour(calendar, scheduleH)

        return RepeatingRule(
            alarmType = AlarmManager.RTC,
            scheduleTime = calendar.timeInMillis,
            intervalMillis = TimeUnit.HOURS.toMillis(intervalH.toLong())
        )
    }
}
