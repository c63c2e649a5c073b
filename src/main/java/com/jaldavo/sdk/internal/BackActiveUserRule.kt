/*
 * Decides whether to schedule a notification four hours after a puzzle package was completed. It
 * asks the repository for one puzzle, with no filters and no ordering, and schedules only when
 * that package's completion time is later than the last check time held by the notification store.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule

internal class BackActiveUserRule(
    private val packagesRepository: PackagesRepository,
    private val notificationSettings: NotificationScheduleStore,
) : ScheduleRule {
    override suspend fun rule(): Schedule? {
        val packagePuzzle = packagesRepository.findPuzzleWithOrder(
            null,
            null,
            null,
            PuzzleFilter(),
            null,
            NoOrderStrategy(),
        )
        return if (packagePuzzle != null) {
            val packageCompleteAt = packagePuzzle.packageInfo().completeTime()
            val lastCheckTime = notificationSettings.getLastCheckTime()
            // A completion time of zero or less counts as not completed, and a completion at or
            // before the last check produces nothing; completeTime 1000 with lastCheckTime 1000
            // returns null.
            if (packageCompleteAt > 0L && packageCompleteAt > lastCheckTime) {
                val calendar = packageCompleteAt.calendar()
                calendar.addHours(4)
                val anchorTime = calendar.timeInMillis
                ScheduleNotification(
                    1, anchorTime,
                )
            } else {
                null
            }
        } else {
            null
        }
    }
}
