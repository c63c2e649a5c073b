/*
 * Receives a built notification template together with the time rank it was scheduled for.
 */
package com.rentania.mpuzzle.android.user.notification.notifier

import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank

interface LocalNotificationNotifierView {
    fun notify(localNotificationTemplate: LocalNotificationTemplate, timeRank: TimeRank)
}
