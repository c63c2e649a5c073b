/*
 * Suspending contract for listing, reading, updating and removing notifications; the list queries
 * take a maxValue argument, and one also takes a NotificationType.
 */
package com.rentania.mpuzzle.android.market.notification

import app.puzzle.model.Notification2 as Notification

/**
 * Works with the model notification (app.puzzle.model.Notification2), not the Room entity
 * Notification2 of this package.
 */
interface NotificationRepository {

    suspend fun getVisibleNotifications(maxValue: Int): List<Notification>

    suspend fun getUnreadNotifications(maxValue: Int): List<Notification>

    suspend fun getUnreadNotifications(type: Notification.NotificationType, maxValue: Int): List<Notification>

    suspend fun updateNotification(notification: Notification)

    suspend fun updateNotifications(notifications: List<Notification>)

    /**
     * The nullable result lets callers handle an id with no notification.
     */
    suspend fun getNotification(id: String): Notification?

    suspend fun removeNotification(notification: Notification)
}
