/*
 * Suspends to look up a notification template for a notification type and time rank, or returns
 * null.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank

internal interface ScheduleSource {
    suspend fun getSchedule(
        type: NotificationType,
        timeRank: TimeRank
    ): LocalNotificationTemplate?
}
