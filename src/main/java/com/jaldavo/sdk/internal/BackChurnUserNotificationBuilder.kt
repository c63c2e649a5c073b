/*
 * Builds the back-churn local notification. It picks one of three message strings by rotating on
 * the stored skip count and loads the daily puzzle, if there is one. The decoded puzzle image is
 * then used as both the large icon and the big picture.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType

class BackChurnUserNotificationBuilder(
private val notificationSettings: NotificationScheduleStore,
private val gameInteractor: DailyBonusProgressSource
) : NotificationBuilder2 {


    companion object {
        private val backChurnMessageIds =
            arrayOf(
                R.string.notification_back_churn_user_1,
                R.string.notification_back_churn_user_2,
                R.string.notification_back_churn_user_3
            )
    }

    override suspend fun build(): LocalNotificationTemplate {
        val skipCount: Int = notificationSettings.skipCount
        // Modulo cycles through the messages; e.g. a skip count of 4 gives 4 % 3 = 1, the second
        // string.
        val idx = skipCount % backChurnMessageIds.size

        val messageId = backChurnMessageIds[idx]
        val message: String = ResourceUtils.getString(messageId)

        val image: DailyPuzzle? = gameInteractor.load()
        // A null puzzle leaves bigIcon null, so both image setters receive null and the text is
        // still shown.
        val bigIcon = image?.let { BitmapFactory.decodeFile(it.imagePath) }
        val template: LocalNotificationTemplate =
            LocalNotificationTemplate.Builder(NotificationType.BACK_CHURN_USER).apply {
                setText(message)
                setLargeIcon(bigIcon)
                setBigPicture(bigIcon)
                setGotoPageName("365 days")
            }.build()
        return template
    }
}
