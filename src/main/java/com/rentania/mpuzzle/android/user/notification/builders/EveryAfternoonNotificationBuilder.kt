/*
 * Builds the afternoon notification by rotating through four message strings, indexed by a counter
 * read from LocalNotificationSettings, and showing the icon of a random puzzle from
 * GameInteractor. build only reads the counter and never advances it, so the chosen message
 * changes only when that counter is changed elsewhere.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.utils.getResString

class EveryAfternoonNotificationBuilder(
    private val notificationSettings: LocalNotificationSettings,
    private val gameInteractor: GameInteractor
) : NotificationBuilder {

    companion object {
        /**
         * The order of this array sets the rotation order, and its size is the modulus used for
         * the counter.
         */
        private val messageResIds = arrayOf(
            StringResourceIds.new_local_notification_12_1,
            StringResourceIds.new_local_notification_12_2,
            StringResourceIds.new_local_notification_12_3,
            StringResourceIds.new_local_notification_12_4
        )
    }

    override suspend fun build(): LocalNotificationTemplate {
        // The modulo wraps the counter onto the array; for example, a counter of 6 gives 6 % 4 =
        // 2, which selects new_local_notification_12_3.
        val cyclicCounter = notificationSettings.everyAfternoonNotifyCounter % messageResIds.size
        val content = getResString(messageResIds[cyclicCounter])
        val norsaTia = gameInteractor.getRandomPuzzleAsync()
        // A null puzzle or an icon that can't be decoded leaves both image fields null.
        val bitmap = norsaTia
            ?.let { BitmapFactory.decodeFile(it.iconPath) }

        val builder = LocalNotificationTemplate.Builder(MarketingNotificationType.EVERY_AFTERNOON)
        builder.apply {
            text = content
            largeIcon = bitmap
            bigPicture = bitmap
        }
        return builder.build()
    }
}
