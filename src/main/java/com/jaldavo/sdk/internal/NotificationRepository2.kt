/*
 * Suspend storage for PushMessage items. It can insert one item, save a list, query through a
 * StatementExecutor, look up by id with a nullable result, and delete by id.
 */
package com.jaldavo.sdk.internal

internal interface NotificationRepository2 {
    suspend fun insertNotification(notification: PushMessage)

    suspend fun saveNotifications(notifications: List<PushMessage>)

    suspend fun queryNotifications(query: StatementExecutor): List<PushMessage>

    suspend fun getNotification(notificationId: String): PushMessage?

    suspend fun deleteNotification(notificationId: String)
}
