package com.rentania.mpuzzle.android.user.notification.schedulerules

import android.app.AlarmManager
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.utils.CalendarUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Handles creation of rules logic depends on current day of app days and current time
 */
class DeferredRuleFactory(
    private val notificationSettings: LocalNotificationSettings
) {

    /**
     * Returns null for an offset of 0 when scheduleHour is at or before the current hour. At
     * 12:30, for example, the 12 and 10 rules are skipped.
     */
    fun createDeferredRuleForDay(
        daysOffset: Int,
        scheduleHour: Int,
        timeRank: TimeRank
    ): ScheduleRule? {
        val calendar = Calendar.getInstance()

        if (daysOffset > 0) {
            //relative to the current date
            CalendarUtils.addDay(calendar, daysOffset)
        } else if (daysOffset == 0) {
            //will schedule first message by schedule time in a case when it scheduled for future
            val currentHour = CalendarUtils.getHour(calendar)
            if (scheduleHour <= currentHour)
                return null
        }

        CalendarUtils.setStartOfDay(calendar)
        CalendarUtils.setHour(calendar, scheduleHour)

        return DeferredAlarm(
            alarmType = AlarmManager.RTC,
            scheduleTime = calendar.timeInMillis,
            ruleConfig = RuleConfig(timeRank)
        )
    }

    /**
     * Counts whole days from the start of the first-open day, truncated down. Opening yesterday at
     * 23:00 and checking today at 09:00 gives 33 hours, which is 1 day.
     */
    val passedDaysAfterFirstOpen: Int
        get() {
        val firstOpenDayMillis = notificationSettings.newUserNotSolvedFirstOpenDate
        val firstOpenDate = Calendar.getInstance()

        firstOpenDate.timeInMillis = firstOpenDayMillis

        CalendarUtils.setStartOfDay(firstOpenDate)
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstOpenDate.timeInMillis).toInt()
    }
}
