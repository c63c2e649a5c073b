/*
 * Schedules a reminder 24 hours before the active tournament ends. No reminder is scheduled when
 * the tournament is inactive or ends within 24 hours.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import com.rentania.mpuzzle.android.tournament.TournamentManager
import java.util.Date
import java.util.concurrent.TimeUnit

class TournamentFinishRule(
    private val tournament: TournamentManager
) : Rule {

    companion object {
        private val MAX_TIME_TO_FINISH_CAN_NOTIFY = TimeUnit.HOURS.toMillis(24)
    }

    override suspend fun rule(): ScheduleRule? {
        if (!tournament.isActive) return null
        val finishAfter = tournament.activeTime
        // `activeTime` is compared with milliseconds, so it is treated as milliseconds remaining.
        if (finishAfter <= MAX_TIME_TO_FINISH_CAN_NOTIFY) return null
        val toNotification =
            finishAfter - (MAX_TIME_TO_FINISH_CAN_NOTIFY)
        return DeferredAlarm(1, Date().time + toNotification)
    }
}
