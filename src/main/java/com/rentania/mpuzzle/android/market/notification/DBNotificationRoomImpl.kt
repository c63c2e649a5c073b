package com.rentania.mpuzzle.android.market.notification

import com.jaldavo.sdk.internal.NotificationRepository2
import com.jaldavo.sdk.internal.lP3

/**
 * Abstract, so a subclass must supply the DAO that getNotificationDao returns.
 */
abstract class DBNotificationRoomImpl : lP3() {
    abstract fun getNotificationDao(): NotificationRepository2
}
