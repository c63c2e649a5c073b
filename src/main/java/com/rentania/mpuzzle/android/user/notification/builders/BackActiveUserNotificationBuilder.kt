/*
 * Builds the back-active-user marketing notification: it picks one of three message strings,
 * rotating by the settings counter, and loads a random puzzle. It decodes that puzzle's icon file
 * into a bitmap that serves as both the large icon and the big picture, then puts everything into
 * a LocalNotificationTemplate.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.utils.getResString

class BackActiveUserNotificationBuilder(
    private val notificationSettings: LocalNotificationSettings,
    private val gameInteractor: GameInteractor
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        // The counter modulo the array size rotates the messages, so a counter of 4 gives 4 % 3 =
        // 1, the second string; the counter is expected to be non-negative.
        val stringResId =
            backActiveUserMessages[notificationSettings.backActiveUserNotifyCounter % backActiveUserMessages.size]
        val text = getResString(stringResId)
        val puzzle = gameInteractor.getRandomPuzzleAsync()
        // If there is no puzzle, or BitmapFactory cannot decode the icon file, the bitmap is null
        // and null goes to both image setters.
        val bitmap = puzzle?.let { BitmapFactory.decodeFile(it.iconPath) }
        val builder = LocalNotificationTemplate.Builder(MarketingNotificationType.BACK_ACTIVE_USER)
        builder.setText(text)
        builder.setLargeIcon(bitmap)
        builder.setBigPicture(bitmap)
        return builder.build()
    }

    companion object {
        private val backActiveUserMessages = arrayOf(
            StringResourceIds.notification_back_active_user_1,
            StringResourceIds.notification_back_active_user_2,
            StringResourceIds.notification_back_active_user_3
        )
    }
}
