package com.rentania.mpuzzle.android.market.notification

import model.Notification

/**
 * Works with model.Notification, not the Room entity Notification2.
 */
interface NotificationRepository {

    suspend fun getVisibleNotifications(maxValue: Int): List<Notification>

    suspend fun getUnreadNotifications(maxValue: Int): List<Notification>

    suspend fun getUnreadNotifications(type: Notification.NotificationType, maxValue: Int): List<Notification>

    suspend fun updateNotification(notification: Notification)

    suspend fun updateNotifications(notifications: List<Notification>)

    suspend fun getNotification(id: String): Notification?

    suspend fun removeNotification(notification: Notification)
}
