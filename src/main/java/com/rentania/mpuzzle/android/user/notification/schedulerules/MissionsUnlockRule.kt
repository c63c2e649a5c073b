/*
 * Schedules a repeating alarm only when the mission manager reports missions as activated, and
 * returns null otherwise. The first firing is at HOUR_OF_DAY on the day DAYS_DELAY days from
 * today, at the start of that hour.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import android.app.AlarmManager
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.utils.CalendarUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class MissionsUnlockRule(
    private val missionsManager: MissionManager
) : Rule {

    suspend override fun rule(): ScheduleRule? {
        return if (isMissionsActivated()) {
            val firstTime = Calendar.getInstance()
            CalendarUtils.addDay(firstTime, DAYS_DELAY)
            CalendarUtils.setStartOfDay(firstTime)
            CalendarUtils.setHour(firstTime, HOUR_OF_DAY)

            // The interval reuses DAYS_DELAY, so the initial wait in days and the repeat period
            // change together.
            RepeatingRule(
                alarmType = AlarmManager.RTC,
                scheduleTime = firstTime.timeInMillis,
                intervalMillis = TimeUnit.DAYS.toMillis(DAYS_DELAY.toLong())
            )
        } else null
    }

    private fun isMissionsActivated() : Boolean {
        return missionsManager.isActivated
    }

    companion object {
        private const val DAYS_DELAY = 2
        private const val HOUR_OF_DAY = 10
    }
}
