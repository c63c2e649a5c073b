/*
 * Room data access for table_notification rows, keyed by id.
 */
package com.rentania.mpuzzle.android.market.notification

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface NotificationDao {

    /**
     * Batch insert skips ids already stored, keeping the existing rows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun save(list: List<Notification2>)

    /**
     * Single insert replaces a row with the same id, so it also serves as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(notification: Notification2)

    @Query(value = "SELECT * FROM table_notification WHERE id = :notificationId LIMIT 1")
    suspend fun getNotification(notificationId: String): Notification2?

    @RawQuery
    suspend fun rawQuery(query: SupportSQLiteQuery): List<Notification2>

    /**
     * Deleting a missing id changes nothing.
     */
    @Query(value = "DELETE FROM table_notification WHERE id = :notificationId")
    suspend fun delete(notificationId: String)
}
