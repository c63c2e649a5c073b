/*
 * Decides whether one advent-completion reminder should be scheduled for the notification type
 * given at construction. rule() first requires christmasAdventManager to report
 * AdventState.PROGRESS. It then maps the type to a fixed deadline and a required completed count.
 * It returns a DeferredAlarm only while server time is before that deadline and fewer items are
 * completed than required. Types other than the four advent completion types make both lookups
 * throw IllegalArgumentException, but only once the state check has passed.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType
import app.advent2.AdventState
import com.rentania.mpuzzle.android.user.notification.schedulerules.DeferredAlarm

class ChristmasAdventRule(
    private val notificationType: NotificationType,
    private val christmasAdventManager: Auth,
) : ActiveUserRule {
    companion object {
        /**
         * Each deadline is built once, when the companion is initialised. It starts from a
         * default-zone Calendar, gets its date, hour and minute fields set, and then clearSeconds
         * is applied.
         */
        private val COMPLETE_1_DATE: Calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2024)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 8)
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 59)
            clearSeconds()
        }

        private val COMPLETE_2_DATE: Calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2024)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 15)
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 59)
            clearSeconds()
        }

        private val COMPLETE_HURRY_UP_1_DATE: Calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2024)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 21)
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 59)
            clearSeconds()
        }

        private val COMPLETE_HURRY_UP_2_DATE: Calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, 2024)
            set(Calendar.MONTH, Calendar.DECEMBER)
            set(Calendar.DAY_OF_MONTH, 28)
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 59)
            clearSeconds()
        }
    }

    /**
     * Completed-item threshold per reminder type: 5, 10, 20 or 30.
     */
    private fun getRequiredCount(notificationType: NotificationType): Int {
        return when (notificationType) {
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_1 -> 5
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_2 -> 10
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1 -> 20
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2 -> 30
            else -> throw IllegalArgumentException("Invalid notification type: $notificationType")
        }
    }

    /**
     * Returns the shared companion Calendar for the type, not a new instance.
     */
    private fun getCompleteDate(notificationType: NotificationType): Calendar {
        return when (notificationType) {
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_1 -> COMPLETE_1_DATE
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_2 -> COMPLETE_2_DATE
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1 -> COMPLETE_HURRY_UP_1_DATE
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2 -> COMPLETE_HURRY_UP_2_DATE
            else -> throw IllegalArgumentException("Invalid notification type: $notificationType")
        }
    }

    override suspend fun rule(): Schedule? {
        // Only proceed if the Christmas advent is in progress
        if (christmasAdventManager.getState() != AdventState.PROGRESS) return null

        // Uses server time rather than the device clock for the deadline comparison.
        val now = ServerTimeUtils.getCalendar()
        val completeDate = getCompleteDate(notificationType)
        val packageInfo = christmasAdventManager.getProgress()
        // A missing progress object counts as zero completed, so the reminder still fires before
        // the deadline.
        val visitedCount = packageInfo?.getCompletedCount() ?: 0
        val requiredCount = getRequiredCount(notificationType)

        // For example, with COMPLETE_2 and 7 completed before its deadline, an alarm is returned;
        // with 10 completed, or at or after the deadline, the result is null.
        return if (now < completeDate && visitedCount < requiredCount) {
            // The alarm repeats daily and is scheduled at the deadline's epoch milliseconds.
            DeferredAlarm(
                intervalDay = 1,
                scheduledMs = completeDate.timeInMillis
            )
        } else {
            null
        }
    }
}
