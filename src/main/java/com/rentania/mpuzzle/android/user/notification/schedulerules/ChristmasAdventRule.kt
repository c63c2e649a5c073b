/*
 * Decides whether to schedule one of four advent completion reminders as a deferred alarm. It
 * returns null unless the advent is in progress. Otherwise it takes a fixed target date and a
 * threshold from the notification type. It schedules the alarm at that date while server time is
 * before it and the solved puzzle count is below the threshold. A type outside the four listed
 * throws IllegalArgumentException.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import app.advent2.AdventManager
import app.advent2.AdventState
import app.time.ServerTimeUtils
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.utils.setStartOfMinute
import java.util.Calendar

class ChristmasAdventRule(
    private val notificationType: MarketingNotificationType,
    private val christmasAdventManager: AdventManager
) : Rule {
    override suspend fun rule(): ScheduleRule? {
        // The state check runs before either type lookup, so an unsupported type only throws while
        // the advent is in progress.
        if (christmasAdventManager.getState() != AdventState.PROGRESS) {
            return null
        }

        val currentDate = ServerTimeUtils.getServerCalendar()
        val scheduleDate = notificationType.getTargetDate()
        // A missing advent package counts as zero solved puzzles, which keeps the reminder
        // eligible.
        val completePuzzleCount = christmasAdventManager.getAdventPackage()?.solvedPuzzlesCount ?: 0
        // Despite the name, this value is compared against the solved puzzle count and is not used
        // as a time delay.
        val delayInMinutes = notificationType.getDelayMinutes()

        // Example: for COMPLETE_2 the threshold is 10, so 7 solved before its target date
        // schedules the alarm, while 10 solved returns null.
        val shouldScheduleNotification = currentDate < scheduleDate && completePuzzleCount < delayInMinutes

        return if (shouldScheduleNotification) {
            DeferredAlarm(1, scheduleDate.timeInMillis)
        } else {
            null
        }
    }

    private fun MarketingNotificationType.getDelayMinutes() = when (this) {
        MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_1 -> 5
        MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_2 -> 10
        MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1 -> 20
        MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2 -> 30
        else -> throw IllegalArgumentException("Invalid notification type: $this")
    }

    private fun MarketingNotificationType.getTargetDate(): Calendar = when (this) {
        MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_1 -> complete1Date
        MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_2 -> complete2Date
        MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1 -> hurryUp1Date
        MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2 -> hurryUp2Date
        else -> throw IllegalArgumentException("Invalid notification type: $this")
    }

    companion object {
        /**
         * Each date is built once, when the companion object loads, from the device default
         * Calendar. Its time zone is therefore the device's, while the comparison in rule() uses
         * the server calendar.
         */
        private val complete1Date = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2024)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 8)
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 59)
            setStartOfMinute()
        }

        private val complete2Date = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2024)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 15)
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 59)
            setStartOfMinute()
        }

        private val hurryUp1Date = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2024)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 21)
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 59)
            setStartOfMinute()
        }

        private val hurryUp2Date = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2024)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 28)
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 59)
            setStartOfMinute()
        }
    }
}
