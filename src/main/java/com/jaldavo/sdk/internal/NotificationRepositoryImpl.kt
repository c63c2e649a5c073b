/*
 * Reads and writes notifications in an SQLite database that is opened once for each instance. Each
 * list query gets its WHERE clause from NotificationFilter and is run page by page through the
 * DAO. Its rows are converted by ItemMapper and then NotificationMapper into NotificationModel,
 * and writes go the other way through ItemMapper.toEntity.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.database.sqlite.SQLiteBlobTooBigException
import com.rentania.mpuzzle.android.market.notification.DBNotificationRoomImpl

internal class NotificationRepositoryImpl(
    context: Context,
    private val notificationFilter: NotificationFilter
) : NotificationRepository {

    private val database: DBNotificationRoomImpl = DatabaseBuilder.create(
        context,
        DBNotificationRoomImpl::class.java,
        "notification.db"
    )
        .build()

    /**
     * Fetches pages of 50 rows, newest first, until offset reaches maxValue or a page comes back
     * short. With maxValue 120 the offsets are 0, 50 and 100, so up to 150 rows can be returned.
     * With maxValue 0 no query runs and the result is an empty list.
     */
    private suspend fun getNotifications(filter: TextBuilder, maxValue: Int): List<NotificationModel> {
        val sqliteQuery = filter.build()

        var offset = 0
        val limit = 50

        val notifications = mutableListOf<PushMessage>()

        // Notifications are read page by page; a page that fails with
        // SQLiteBlobTooBigException is skipped and reading goes on with the next one.
        var readyToBreak = false
        while (offset < maxValue && !readyToBreak) {
            // The filter text is placed into the WHERE clause exactly as built.
            val query = SimpleSQLiteQuery(
                "SELECT * FROM notification WHERE $sqliteQuery ORDER BY create_timestamp DESC LIMIT $limit OFFSET $offset"
            )
            try {
                val list = database.getNotificationDao().queryNotifications(query)
                // A null page adds nothing and does not end the loop, so reading goes on at the
                // next offset.
                if (list != null) {
                    notifications.addAll(list)
                    if (list.size < limit) {
                        readyToBreak = true
                    }
                }
            } catch (e: SQLiteBlobTooBigException) {
                // skip this page
            }

            // The offset advances whether the page succeeded, came back null or threw.
            offset += limit
        }

        return notifications.map { NotificationMapper.toNotification(ItemMapper.toItem(it)) }
    }

    override suspend fun getAllNotifications(maxValue: Int) =
        getNotifications(notificationFilter.allNotifications(), maxValue)

    override suspend fun getNotification(id: String): NotificationModel? {
        val entity = database.getNotificationDao().getNotification(id)
        // Null when no row has this id.
        return entity?.let { NotificationMapper.toNotification(ItemMapper.toItem(it)) }
    }

    override suspend fun getNotificationsByType(type: NotificationModel.NotificationType, maxValue: Int) =
        getNotifications(notificationFilter.byType(type), maxValue)

    override suspend fun saveNotifications(notifications: List<NotificationModel>) {
        val pushMessages = notifications.map { notificationModel -> ItemMapper.toEntity(notificationModel) }
        database.getNotificationDao().saveNotifications(pushMessages)
    }

    override suspend fun getNotificationsByCategory(maxValue: Int) =
        getNotifications(notificationFilter.byCategory(), maxValue)

    override suspend fun saveNotification(notification: NotificationModel) {
        database.getNotificationDao().insertNotification(
            ItemMapper.toEntity(notification)
        )
    }

    override suspend fun deleteNotification(notification: NotificationModel) {
        database.getNotificationDao().deleteNotification(notification.id)
    }

    companion object
}
