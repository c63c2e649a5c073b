/*
 * Builds the TOURNAMENT_FINISH notification from fixed title and message strings. A bundled
 * drawable serves as both the large icon and the big picture, and a tap opens MyCollection.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.utils.AppContext
import com.rentania.utils.getResString

class TournamentFinishNotificationBuilder : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        val builder = LocalNotificationTemplate.Builder(MarketingNotificationType.TOURNAMENT_FINISH)
            .setTitle(getResString(StringResourceIds.tournament_notification_finish_title))
            .setText(getResString(StringResourceIds.tournament_notification_finish_message))
        // Decodes the image from app resources via AppContext.getInstance(), not from a file on
        // disk. decodeResource returns null when the resource cannot be decoded, and then both
        // image slots get null.
        val largeIcon = BitmapFactory.decodeResource(
            AppContext.getInstance().resources,
            DrawableResourceIds.notification_tournament_finish
        )

        return builder
            .setLargeIcon(largeIcon)
            .setBigPicture(largeIcon)
            .setGotoPageName("MyCollection")
            .build()
    }
}
