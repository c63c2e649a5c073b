/*
 * Builds the local notification for the Christmas advent completion types. It picks the text by
 * type, decodes the advent drawable for use as both the large icon and the big picture, and links
 * to the MyCollection page.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType
import com.rentania.mpuzzle.android.user.notification.builders.NotificationBuilder
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate

internal class ChristmasAdventNotification(private val notificationType: NotificationType) : NotificationBuilder {
    /**
     * Despite its name, this returns a StringRes text id. The two COMPLETE types share one id and
     * the two HURRY_UP types share another. Any other type throws IllegalArgumentException, so the
     * builder only works for those four.
     */
    private fun getIconResource(notificationType: NotificationType): Int =
        when (notificationType) {
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_1,
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_2 -> StringRes.christmas_advent_notification_complete

            NotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1,
            NotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2 -> StringRes.christmas_advent_notification_complete_hurry_up
            else -> throw IllegalArgumentException("Invalid notification type: $notificationType")
        }

    override suspend fun buildNotification(): LocalNotificationTemplate {
        return LocalNotificationTemplate.Builder(notificationType).apply {
            setText(getString(getIconResource(notificationType)))
            // Decoded once per build and reused for both the large icon and the big picture.
            val bitmap =
                BitmapFactory.decodeResource(AppContextHolder.get().resources, R.drawable.notification_christmas_advent)
            setLargeIcon(bitmap)
            setBigPicture(bitmap)
            setGotoPageName("MyCollection")
        }.build()
    }
}
