/*
 * Room database base class whose single abstract accessor returns a NotificationDao.
 */
package com.rentania.mpuzzle.android.market.notification

import androidx.room.RoomDatabase

abstract class DBNotificationRoomImpl : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao
}
