/*
 * Schedule rule that yields an alarm at the tournament's end time while the tournament is active,
 * and null otherwise.
 */
package com.jaldavo.sdk.internal

import java.util.Date
import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.notification.schedulerules.DeferredAlarm

internal class TournamentTimer(private val tournament: TournamentManager): ScheduleRule {
    override suspend fun getNextTimerEvent(): Schedule? {
        if (tournament.isActive())
            // End time is the current epoch millis plus the remaining millis; for example, 5000
            // remaining gives a time five seconds ahead.
            return DeferredAlarm(1, Date().time + tournament.remainingMillis())
        return null
    }

}
