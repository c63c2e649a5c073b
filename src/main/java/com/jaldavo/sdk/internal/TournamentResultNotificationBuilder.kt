/*
 * Builds the tournament-result marketing notification from string and drawable resources, and sets
 * it to open the MyCollection page. Whatever build() returns is passed straight back as the
 * result.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType
import com.rentania.utils.notifications.notification.NotificationFactory

internal class TournamentResultNotificationBuilder : NotificationFactory {

    override suspend fun createNotification(): Notification? {
        return Notification.NotificationBuilder(NotificationType.TOURNAMENT_RESULT).run {
            setTitle(ResourceUtils.getString(StringResources.tournament_notification_result_title))
            setText(ResourceUtils.getString(StringResources.tournament_notification_result_message))
            // The drawable is decoded only once, and the resulting bitmap is used as both the
            // large icon and the big picture.
            val bitmap = BitmapFactory.decodeResource(AppContextHolder.getInstance().getContext().resources,
                DrawableResources.notification_tournament_result)
            setLargeIcon(bitmap)
            setBigPicture(bitmap)
            setGotoPageName("MyCollection")
            build()
        }
    }
}
