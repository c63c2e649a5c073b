/*
 * Schedules an alarm at the moment the active tournament's remaining time runs out, and nothing
 * while it is inactive.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import com.rentania.mpuzzle.android.tournament.TournamentManager
import java.util.Date

class TournamentResultRule(private val tournament: TournamentManager) : Rule {

    override suspend fun rule(): ScheduleRule? {
        if (!tournament.isActive) return null
        val finishAt = tournament.activeTime
        return DeferredAlarm(1, Date().time + finishAt)
    }
}
