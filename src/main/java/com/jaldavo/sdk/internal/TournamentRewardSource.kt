/*
 * Reports a deferred alarm for an active tournament ending more than 24 hours from now, timed 24
 * hours before the end; otherwise returns null.
 */
package com.jaldavo.sdk.internal

import java.util.Date
import java.util.concurrent.TimeUnit
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.notification.schedulerules.DeferredAlarm

class TournamentRewardSource(
	private val tournament: TournamentManager,
) : ActiveUserRule {

	companion object {}

	override suspend fun getCooldownState(): Schedule? {

		if (!tournament.isActive()) {
			return null
		}

		val millisToTourOverEnds = tournament.getRemainingMillis()

		if (millisToTourOverEnds > TimeUnit.HOURS.toMillis(24L)) {
			// Example: 30 hours remaining gives an alarm 6 hours from now.
			val alarmTime = Date().time + (millisToTourOverEnds - TimeUnit.HOURS.toMillis(24L))
			return DeferredAlarm(
				alarmType = 1,
				scheduleTime = alarmTime
			)
		}

		return null
	}
}
