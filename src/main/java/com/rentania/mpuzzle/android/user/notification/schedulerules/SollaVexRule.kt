/*
 * Schedules a deferred alarm at 10:00 on the SollaVex start day, or on the next day when the start
 * comes after 10:00. It requires notifications to be enabled and a start date to exist. It returns
 * null once server time reaches that moment.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import com.rentania.utils.setStartOfHour
import com.evrito.feature.sollavex.domain.SollaVexController
import app.time.ServerTimeUtils
import java.util.Calendar

class SollaVexRule(
    private val sollaVexManager: SollaVexController
) : Rule {
    override suspend fun rule(): ScheduleRule? {
        if (!sollaVexManager.isNotificationEnabled()) {
            return null
        }
        val sollaVexStartDate = sollaVexManager.getStartDate() ?: return null
        val expectedDate = Calendar.getInstance().apply {
            timeInMillis = sollaVexStartDate.timeInMillis
            set(Calendar.HOUR_OF_DAY, 10)
            setStartOfHour()

            // Example: a start at 14:30 is later than 10:00 that day, so the alarm moves to 10:00
            // the next day. A start at 08:00 keeps 10:00 on the same day.
            if (sollaVexStartDate > this) {
                add(Calendar.DAY_OF_YEAR, 1)
            }
        }

        // The target time is compared against server time, not the device clock.
        return if (ServerTimeUtils.getServerCalendar() < expectedDate) {
            DeferredAlarm(1, expectedDate.timeInMillis)
        } else {
            null
        }
    }
}
