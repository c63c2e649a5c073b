package com.rentania.mpuzzle.android.market.notification

import com.jaldavo.sdk.internal.NotificationRepository2
import androidx.room.RoomDatabase

/**
 * Abstract, so a subclass must supply the DAO that getNotificationDao returns.
 */
abstract class DBNotificationRoomImpl : RoomDatabase() {
    abstract fun getNotificationDao(): NotificationRepository2
}
