/*
 * Supplies schedule rules for a marketing notification type through suspending calls, either one
 * optional rule or a list of rules.
 */
package com.rentania.mpuzzle.android.user.notification

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule

interface LocalNotificationScheduleInteractor {
    suspend fun getScheduleRule(notificationType: MarketingNotificationType): ScheduleRule?
    suspend fun getScheduleRules(notificationType: MarketingNotificationType): List<ScheduleRule>
}
