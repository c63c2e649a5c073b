/*
 * Schedules a deferred reminder one hour from now for a user with a puzzle in progress and none
 * solved since install. It returns null once that reminder has been shown, once any puzzle is
 * solved or when no unsolved puzzle is in progress.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.addHour
import java.util.Calendar

class FirstPuzzleRule (
    private val appSettings: GameSettings,
    private val notificationSettings: LocalNotificationSettings,
    private val dbPackagesRepository: SocialPuzzleStore
) : Rule {
    /**
     * The conditions short-circuit in order, so the database lookup runs only when the first two
     * pass.
     */
    private val isFirstPuzzleDue: Boolean
        get() = !notificationSettings.isCompleteFirstPuzzleNotificationShowed && appSettings.getSolvedPuzzlesAmountFromInstall() == 0 && dbPackagesRepository.getRandomUnsolvedPuzzleInProgress() != null

    override suspend fun rule(): ScheduleRule? {
        if (isFirstPuzzleDue) {
            // The time comes from the device clock, not from ServerTimeUtils as in the other
            // rules.
            val scheduleTime = Calendar
                .getInstance()
                .apply {
                    this.addHour(1)
                }
                .timeInMillis

            return DeferredAlarm(1, scheduleTime)
        }
        return null
    }

}
