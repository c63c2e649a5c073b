/*
 * Contract for one notification kind: a suspending build returning its template.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate

interface NotificationBuilder {
    suspend fun build(): LocalNotificationTemplate
}
