/*
 * Reads one puzzle from the store using a negated sub-request and default query options, and turns
 * its last completion time into a deferred alarm. It returns null when the store yields no puzzle,
 * when the completion time is not positive, or when that completion is not newer than the stored
 * notify date.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import com.rentania.mpuzzle.android.puzzle.NorsaTia
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.database.NegatedSubRequest
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CalendarUtils
import strategies.PuzzleQueryOption

/**
 * Schedules a reminder four hours after the last completed puzzle,
 * unless a reminder was already sent after that completion.
 */
class BackActiveUserRule(
    private val packagesRepository: SocialPuzzleStore,
    private val notificationSettings: LocalNotificationSettings
) : Rule {

    override suspend fun rule(): ScheduleRule? {
        val lastPuzzle = packagesRepository.getPuzzleAsync(
            null,
            null,
            null,
            NegatedSubRequest(),
            null,
            PuzzleQueryOption()
        )
        if (lastPuzzle != null) {
            val completeness = lastPuzzle.getCompleteness()
            val lastCompleteTime = completeness.getLastCompleteTime()
            val lastNotifyTime = notificationSettings.backActiveUserNotifyDate
            // Example: a completion at 1000 with a stored notify date of 500 schedules an alarm;
            // once the presenter stores a later notify date, the check fails until a newer
            // completion.
            if (lastCompleteTime > 0 && lastCompleteTime > lastNotifyTime) {
                // last complete time + 4h
                val calendar =
                    CalendarUtils.createCalendar(lastCompleteTime).also { CalendarUtils.addHour(it, 4) }
                // The alarm time is not compared with the current time, so a completion more than
                // four hours old gives a time already past.
                return DeferredAlarm(1, calendar.timeInMillis)
            }
        }
        return null
    }
}
