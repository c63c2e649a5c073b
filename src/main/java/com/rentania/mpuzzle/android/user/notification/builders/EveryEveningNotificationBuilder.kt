/*
 * Produces the EVERY_EVENING local notification template. build reads the stored evening counter
 * without changing it and turns it into a message index. It then suspends to fetch a random puzzle
 * and decodes that puzzle's icon file. The one decoded bitmap, or null, is handed to both the
 * large icon and the big picture of a LocalNotificationTemplate.Builder.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.utils.getResString

/**
 * Notification builder for the evening notification: the message rotates
 * through the evening texts by the notify counter, the picture is the icon
 * of a random puzzle
 */
class EveryEveningNotificationBuilder(
    private val notificationSettings: LocalNotificationSettings,
    private val gameInteractor: GameInteractor
) : NotificationBuilder {

    companion object {
        private val messageIds = arrayOf(
            StringResourceIds.new_local_notification_18_1,
            StringResourceIds.new_local_notification_18_2,
            StringResourceIds.new_local_notification_18_3,
            StringResourceIds.new_local_notification_18_4
        )
    }

    override suspend fun build(): LocalNotificationTemplate {
        val index = notificationSettings.everyEveningNotifyCounter
        // Wraps the counter onto the four messages: a counter of 6 gives 6 % 4 = 2, which is the
        // third text.
        val messageIndex = index % messageIds.size
        val message = getResString(messageIds[messageIndex])
        val puzzle = gameInteractor.getRandomPuzzleAsync()
        // Null when no puzzle comes back or when BitmapFactory cannot decode the icon file; that
        // null then goes to both image setters.
        val imageBitmap = puzzle?.let {
            BitmapFactory.decodeFile(it.iconPath)
        }
        val builder = LocalNotificationTemplate.Builder(MarketingNotificationType.EVERY_EVENING)
        return builder.run {
            setText(message)
            setLargeIcon(imageBitmap)
            setBigPicture(imageBitmap)
            build()
        }
    }
}
