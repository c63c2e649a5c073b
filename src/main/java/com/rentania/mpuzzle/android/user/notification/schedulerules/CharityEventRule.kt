/*
 * Maps a charity-event marketing type to the event manager's notification type and fetches that
 * notification's date. If event notifications are enabled and the date is still ahead of server
 * time, it returns a deferred alarm at that date; otherwise it returns null.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import com.rentania.domain.CharityEventManager
import com.rentania.domain.NotificationType
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import app.time.ServerTimeUtils
import java.util.Calendar

class CharityEventRule(
    private val notificationType: MarketingNotificationType,
    private val charityEventManager: CharityEventManager,
) : Rule {
    /**
     * The enabled check runs first, so an unsupported type throws only when notifications are
     * enabled.
     */
    override suspend fun rule(): ScheduleRule? {
        if (!charityEventManager.isNotificationsEnabled()) {
            return null
        }

        val notificationDate = getNotificationDate(notificationType)
        // Compares against server time, not the device clock. A date at or before now, or a null
        // date from the manager, yields null, so past milestones are not scheduled again.
        if (notificationDate != null && ServerTimeUtils.getServerCalendar().before(notificationDate)) {
            return DeferredAlarm(1, notificationDate.timeInMillis)
        }

        return null
    }

    /**
     * Only the four charity types are mapped, one-to-one. Any other type throws
     * IllegalArgumentException, which escapes from rule().
     */
    private suspend fun getNotificationDate(notification: MarketingNotificationType): Calendar? {
        return when (notification) {
            MarketingNotificationType.CHARITY_EVENT_START -> {
                charityEventManager.getNotificationDate(NotificationType.START)
            }

            MarketingNotificationType.CHARITY_EVENT_PROGRESS_1 -> {
                charityEventManager.getNotificationDate(NotificationType.PROGRESS_1)
            }

            MarketingNotificationType.CHARITY_EVENT_PROGRESS_2 -> {
                charityEventManager.getNotificationDate(NotificationType.PROGRESS_2)
            }

            MarketingNotificationType.CHARITY_EVENT_PROGRESS_3 -> {
                charityEventManager.getNotificationDate(NotificationType.PROGRESS_3)
            }
            else -> throw IllegalArgumentException("Invalid notification type: $notification")
        }
    }
}
