/*
 * Decides whether to schedule a one-off reminder alarm: createTrigger returns a DeferredAlarm with
 * id 1, timed at the current time advanced by addHours(1), only when notifications are disabled,
 * no puzzle has been solved since install and the repository finds a puzzle; otherwise it returns
 * null and nothing is scheduled.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import java.util.Calendar
import com.rentania.mpuzzle.android.user.notification.schedulerules.DeferredAlarm

internal class ReminderTrigger(
    private val appSettings: GameSettings,
    private val notificationSettings: NotificationScheduleStore,
    private val dbPackagesRepository: PuzzleRepository3
) : ActiveUserRule {

    override suspend fun createTrigger(): Schedule? {
        return if (shouldRemind()) {
            Calendar.getInstance().apply {
                addHours(1)
            }.let {
                DeferredAlarm(TRIGGER_ID, it.timeInMillis)
            }
        } else {
            null
        }
    }

    private fun shouldRemind(): Boolean {
        return !notificationSettings.isEnabled()
                && appSettings.getSolvedPuzzlesAmountFromInstall() == 0
                && dbPackagesRepository.findPuzzleByTypes() != null
    }

    companion object {
        private const val TRIGGER_ID = 1
    }

}
