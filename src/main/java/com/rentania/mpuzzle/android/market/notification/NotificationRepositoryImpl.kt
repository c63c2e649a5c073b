/*
 * Reads and writes notifications in a local Room database, converting between stored rows and
 * typed notification objects through NotificationMapper and NotificationFactory. List reads turn a
 * condition from the injected filter into a SQL WHERE clause and page through the notification
 * table newest first, fifty rows at a time, until the requested count is covered or a short page
 * shows there are no more rows. Writes convert each notification to its stored form and pass it to
 * the DAO's save, and removal deletes by id.
 */
package com.rentania.mpuzzle.android.market.notification

import android.content.Context
import android.database.sqlite.SQLiteBlobTooBigException
import androidx.room.Room
import com.rentania.utils.notifications.notification.NotificationFactory
import app.notification.filter.NotificationFilter
import app.notification2.NotificationMapper
import app.puzzle.model.Notification2
import app.db.query.Condition
import androidx.sqlite.db.SimpleSQLiteQuery

class NotificationRepositoryImpl(
    context: Context,
    private val notificationFilter: NotificationFilter
) : NotificationRepository {

    /**
     * One database handle is built per repository instance and shared by every read and write
     * below.
     */
    private val db = Room.databaseBuilder(
        context, DBNotificationRoomImpl::class.java,
        DB_NAME
    )
        .build()

    override suspend fun getNotification(id: String): Notification2? {
        // A missing id gives null here, before any conversion is tried.
        val notification = db.notificationDao().getNotification(id) ?: return null

        return NotificationFactory.convertBDNotificationToTypedNotification(NotificationMapper.convertToNotification(notification))
    }

    override suspend fun getUnreadNotifications(maxValue: Int): List<Notification2> {
        return getNotifications(notificationFilter.unreadNewsFilter(), maxValue)
    }

    override suspend fun getUnreadNotifications(
        type: Notification2.NotificationType,
        maxValue: Int
    ): List<Notification2> {
        return getNotifications(notificationFilter.withType(type), maxValue)
    }

    override suspend fun getVisibleNotifications(maxValue: Int): List<Notification2> {
        return getNotifications(notificationFilter.visibleFilter(), maxValue)
    }

    override suspend fun removeNotification(notification: Notification2) {
        db.notificationDao().delete(notification.id)
    }

    override suspend fun updateNotification(notification: Notification2) {
        db.notificationDao().save(NotificationMapper.convertToDBNotification(notification))
    }

    override suspend fun updateNotifications(notifications: List<Notification2>) {
        val notificationsBDList = notifications.map { NotificationMapper.convertToDBNotification(it) }
        db.notificationDao().save(notificationsBDList)
    }

    private suspend fun getNotifications(
        filter: Condition,
        maxValue: Int
    ): List<Notification2> {
        // The condition is built once and reused unchanged for every page of the loop.
        val conditionString = filter.build()

        // Rows are gathered in this package's Notification2 row type and converted to the model
        // type only after paging ends.
        val result = mutableListOf<com.rentania.mpuzzle.android.market.notification.Notification2>()
        var eof = false
        var offset = 0
        // Pages are requested while the offset is below maxValue, so maxValue 120 reads offsets 0,
        // 50 and 100 and can return up to 150 rows, since the list is not trimmed; maxValue 0
        // returns an empty list without a query.
        while (offset < maxValue && !eof) {
            try {
                db.notificationDao().rawQuery(
                    SimpleSQLiteQuery(
                        "SELECT * FROM notification WHERE $conditionString ORDER BY create_timestamp DESC LIMIT $QUERY_LIMIT OFFSET $offset"
                    )
                )?.let { notificationReceived ->
                    result.addAll(notificationReceived)
                    // A page with fewer than QUERY_LIMIT rows is the last one, so the loop stops
                    // after it.
                    if (notificationReceived.size < QUERY_LIMIT) {
                        eof = true
                    }
                }
            } catch (e: SQLiteBlobTooBigException) {
                // a page that cannot be read is skipped, reading goes on with the next one
            }
            // The offset moves on even when the query returned null or threw, so a failing page is
            // never retried.
            offset += QUERY_LIMIT
        }
        return result.map { NotificationFactory.convertBDNotificationToTypedNotification(NotificationMapper.convertToNotification(it)) }
    }

    companion object {
        private const val DB_NAME = "notification.db"
        private const val QUERY_LIMIT = 50
    }
}
