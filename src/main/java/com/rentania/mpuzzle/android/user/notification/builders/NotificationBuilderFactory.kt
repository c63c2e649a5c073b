/*
 * Contract for turning a marketing notification type and a scheduling time rank into a finished
 * local notification template, possibly suspending.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank

interface NotificationBuilderFactory {
    suspend fun build(
        type: MarketingNotificationType,
        timeRank: TimeRank
    ): LocalNotificationTemplate
}
