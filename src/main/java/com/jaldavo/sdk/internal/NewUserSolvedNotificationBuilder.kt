/*
 * Builds the local notification for a new user who has solved a puzzle. It loads the last
 * completed puzzle and decodes its image file for the large icon and big picture. It takes the
 * text from the helper for the configured time rank and points the notification at the
 * MyCollection page.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory

import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType
import com.rentania.mpuzzle.android.user.notification.builders.LocalNotificationBuilderHelper
import com.rentania.utils.notifications.notification.NotificationFactory

class NewUserSolvedNotificationBuilder(
    private val timeRank: TimeRank,
    private val localNotificationBuilderHelper: LocalNotificationBuilderHelper,
    private val gameInteractor: GameInteractor,
) : NotificationFactory {

    override suspend fun build(): LocalNotificationTemplate {
        // May return null, and then no image is decoded and both image slots get null.
        val lastCompletePuzzle = gameInteractor.load()
        val image = lastCompletePuzzle?.let {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, which also
            // leaves the image slots empty.
            BitmapFactory.decodeFile(lastCompletePuzzle.imagePath)
        }

        return LocalNotificationTemplate.Builder(NotificationType.NEW_USER_SOLVED)
            .setText(
                localNotificationBuilderHelper.getText(
                    timeRank
                ).toNotificationText()
            )
            .setLargeIcon(image)
            .setBigPicture(image)
            .setGotoPageName("MyCollection")
            .build()
    }
}
