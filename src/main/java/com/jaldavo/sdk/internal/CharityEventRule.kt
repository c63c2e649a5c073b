/*
 * Decides whether to schedule a charity event notification. When the event is active, the
 * notification type is mapped to a ProgressStage and that stage's time is fetched. If the time is
 * still ahead of Clock2's calendar, a DeferredAlarm for it is returned; otherwise the result is
 * null.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType

internal class CharityEventRule(
    private val notificationType: NotificationType,
    private val charityEventManager: CharityEventManager
) : ActiveUserRule {

    override suspend fun evaluate(): Schedule? {
        if (!charityEventManager.isEventActive()) {
            return null
        }
        val time = fetchEventTime(notificationType)
        // A stage time that equals or precedes the current calendar yields null, so stages already
        // reached are not scheduled.
        if (time != null && Clock2.calendar < time) {
            return DeferredAlarm(1, time.timeInMillis)
        }
        return null
    }

    private suspend fun fetchEventTime(notification: NotificationType): Calendar? {
        return when (notification) {
            NotificationType.CHARITY_EVENT_START -> charityEventManager.getStageTime(ProgressStage.START)
            NotificationType.CHARITY_EVENT_PROGRESS_1 -> charityEventManager.getStageTime(ProgressStage.PROGRESS_1)
            NotificationType.CHARITY_EVENT_PROGRESS_2 -> charityEventManager.getStageTime(ProgressStage.PROGRESS_2)
            NotificationType.CHARITY_EVENT_PROGRESS_3 -> charityEventManager.getStageTime(ProgressStage.PROGRESS_3)
            else -> throw IllegalArgumentException("Invalid notification type: $notification")
        }
    }
}
