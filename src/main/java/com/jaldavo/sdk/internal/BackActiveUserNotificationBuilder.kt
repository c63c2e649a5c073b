/*
 * Builds the back-active-user local notification. It picks one of three texts by cycling through
 * them with the store's selected count. It uses the image from the loaded daily bonus progress as
 * both the large icon and the big picture.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType

internal class BackActiveUserNotificationBuilder(
    private val notificationSettings: NotificationScheduleStore,
    private val gameInteractor: DailyBonusProgressSource,
) : NotificationBuilder2 {

    override suspend fun build(): LocalNotificationTemplate? {
        // The modulo keeps the index in range and cycles the texts: a count of 4 with 3 texts
        // gives index 1, the second text.
        val index = notificationSettings.getSelectedCount() % icons.size
        val textId = icons[index]

        val text = ResourceUtils.getString(textId)
        // When nothing is loaded, or the file can't be decoded, the image is null and is passed on
        // to the builder as null.
        val originalImage = gameInteractor.load()?.let {
            BitmapFactory.decodeFile(it.imagePath)
        }

        val builder = LocalNotificationTemplate.Builder(NotificationType.BACK_ACTIVE_USER).apply {
            setText(text)
            setLargeIcon(originalImage)
            setBigPicture(originalImage)
        }
        return builder.build()
    }

    companion object {
        private val icons = arrayOf(
            StringRes.notification_back_active_user_1,
            StringRes.notification_back_active_user_2,
            StringRes.notification_back_active_user_3
        )
    }
}
