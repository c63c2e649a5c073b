/*
 * Supplies a repeating reminder schedule for missions, or null while missionsManager reports it is
 * not initialized.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import java.util.concurrent.TimeUnit
import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule

internal class MissionReminderProvider(private val missionsManager: MissionManager) : ScheduleRule {

    companion object {
        private const val INTERVAL_DAYS = 2L
    }

    override suspend fun createReminder(): Schedule? {

        if (!isMissionsEnabled()) {
            return null
        }

        // The first trigger is the calendar moved ahead by INTERVAL_DAYS, truncated by
        // truncateToDay, then given setHour(10).
        val nearestTime = Calendar.getInstance().apply {
            addDays(INTERVAL_DAYS.toInt())
            truncateToDay()
            setHour(10)
        }.timeInMillis


        // The repeat period is TimeUnit.DAYS.toMillis(2), which is 172,800,000 ms.
        return RepeatingScheduleRule(
            days = 1,
            nearestTime,
            INTERVAL_DAYS.let { TimeUnit.DAYS.toMillis(it) }
        )
    }

    private fun isMissionsEnabled(): Boolean = missionsManager.isInitialized()

}
