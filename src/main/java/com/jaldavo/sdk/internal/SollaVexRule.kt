/*
 * When SollaVex is enabled and a last session date exists, this schedule rule returns one
 * DeferredAlarm at the first 10:00 not before that session, as long as server time has not yet
 * reached it. In every other case it returns null.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule
import com.rentania.mpuzzle.android.user.notification.schedulerules.DeferredAlarm

class SollaVexRule(private val sollaVexManager: SollaVexManager) : ScheduleRule {
    // Schedules at 10:00 on the last session's day, or on the next day if that time has already passed.
    override suspend fun scheduleNotification(): Schedule? {
        val enabled = sollaVexManager.isSollaVexEnabled()

        if (!enabled) return null

        val lastSesDate = sollaVexManager.getLastSessionDate()
        if (lastSesDate != null) {
            // The session time is copied into a new Calendar, so setting the hour leaves
            // lastSesDate unchanged.
            val firstAvailableDateTime = Calendar.getInstance().apply {
                timeInMillis = lastSesDate.timeInMillis
                set(Calendar.HOUR_OF_DAY, 10)
                truncateToHour(this)
            }
            // Example: a session at 08:30 keeps 10:00 on the same day, and one at 14:20 moves to
            // 10:00 the next day. A session exactly at the truncated time is not later, so it
            // keeps that day.
            if (lastSesDate > firstAvailableDateTime) {
                firstAvailableDateTime.add(Calendar.DAY_OF_YEAR, 1)
            }

            // The check uses server time, not the device clock. If the chosen time has already
            // passed, nothing is scheduled and no later day is tried.
            if (ServerTimeUtils.getCalendar() < firstAvailableDateTime) {
                return DeferredAlarm(1, firstAvailableDateTime.timeInMillis)
            }
        }
        return null
    }
}
