/*
 * Builds the template for the advent marketing notifications from the type given at construction:
 * the type picks the message text, a bundled drawable is decoded once and used as both large icon
 * and big picture, and the template is set to open the "MyCollection" page. Only four types are
 * accepted; any other type makes build throw IllegalArgumentException.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.utils.AppContext
import com.rentania.utils.getResString

class ChristmasAdventNotificationBuilder(
    private val notificationType: MarketingNotificationType
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        val templateBuilder = LocalNotificationTemplate.Builder(notificationType)
        templateBuilder.apply {
            // The text is resolved before the drawable is decoded, so an unsupported type throws
            // before any bitmap work happens.
            text = getResString(getTextResId(notificationType))
            val bitmap = BitmapFactory.decodeResource(
                AppContext.getInstance().resources,
                DrawableResourceIds.notification_christmas_advent
            )
            largeIcon = bitmap
            bigPicture = bitmap
            gotoPageName = "MyCollection"
        }
        return templateBuilder.build()
    }

    private fun getTextResId(notificationType: MarketingNotificationType): Int {
        return when (notificationType) {
            // The two numbered variants of each kind share one string; for example,
            // CHRISTMAS_ADVENT_COMPLETE_2 gets the same text as CHRISTMAS_ADVENT_COMPLETE_1.
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_1,
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_2 -> {
                StringResourceIds.christmas_advent_notification_complete
            }
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1,
            MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2 -> {
                StringResourceIds.christmas_advent_notification_complete_hurry_up
            }
            else -> throw IllegalArgumentException("Invalid notification type: $notificationType")
        }
    }
}
