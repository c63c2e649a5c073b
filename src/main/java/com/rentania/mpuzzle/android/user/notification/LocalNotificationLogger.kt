/*
 * Declares logging hooks for each stage of a local notification: scheduling, building, notifying
 * and cancelling, each keyed by its marketing notification type.
 */
package com.rentania.mpuzzle.android.user.notification

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule

interface LocalNotificationLogger {

    /**
     * Only this hook also receives the ScheduleRule that was applied.
     */
    fun logSchedule(
        localNotificationType: MarketingNotificationType,
        scheduleRule: ScheduleRule
    )

    fun logBuild(
        localNotificationType: MarketingNotificationType
    )

    fun logNotify(
        localNotificationType: MarketingNotificationType
    )

    fun logCancel(
        localNotificationType: MarketingNotificationType
    )
}
