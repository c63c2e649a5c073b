/*
 * Builds the back-churn-user marketing notification the same way as the back-active one, but with
 * its own counter and message set. A random puzzle's icon becomes both the large icon and the big
 * picture. A fixed page name is added, and everything goes into a LocalNotificationTemplate.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.utils.getResString

class BackChurnUserNotificationBuilder(
    private val notificationSettings: LocalNotificationSettings,
    private val gameInteractor: GameInteractor
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        // The churn counter rotates through the three strings, so a counter of 3 gives 3 % 3 = 0,
        // the first message; the counter is expected to be non-negative.
        val stringResId =
            backChurnUserMessages[notificationSettings.backChurnUserNotifyCounter % backChurnUserMessages.size]
        val text = getResString(stringResId)
        val puzzle = gameInteractor.getRandomPuzzleAsync()
        // A null puzzle or an undecodable icon file leaves the bitmap null for both image setters.
        val bitmap = puzzle?.let { BitmapFactory.decodeFile(it.iconPath) }
        val builder = LocalNotificationTemplate.Builder(MarketingNotificationType.BACK_CHURN_USER)
        builder.setText(text)
        builder.setLargeIcon(bitmap)
        builder.setBigPicture(bitmap)
        builder.setGotoPageName("365 days")
        return builder.build()
    }

    companion object {
        private val backChurnUserMessages = arrayOf(
            StringResourceIds.notification_back_churn_user_1,
            StringResourceIds.notification_back_churn_user_2,
            StringResourceIds.notification_back_churn_user_3
        )
    }
}
