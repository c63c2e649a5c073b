/*
 * Contract for local notification alarms: init does one-time setup, schedule arms one rule for a
 * type, and cancelAll clears pending alarms and, on request, notifications already shown.
 */
package com.rentania.mpuzzle.android.user.notification

import android.content.Context
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule

interface LocalNotificationScheduler {

    fun init()

    fun schedule(context: Context,
                 notificationType: MarketingNotificationType,
                 scheduleRule: ScheduleRule)

    suspend fun cancelAll(context: Context, cancelShownNotification: Boolean = false)

    companion object {}

}
