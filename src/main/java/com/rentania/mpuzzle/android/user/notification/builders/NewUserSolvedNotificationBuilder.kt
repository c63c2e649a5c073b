/*
 * Builds the NEW_USER_SOLVED marketing notification. A random puzzle supplies the image, the time
 * rank picks the text through the helper, and a tap opens MyCollection.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.rentania.utils.getResString

class NewUserSolvedNotificationBuilder(
    private val timeRank: TimeRank,
    private val localNotificationBuilderHelper: LocalNotificationBuilderHelper,
    private val gameInteractor: GameInteractor
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        // Suspends until the puzzle lookup finishes, and the result may be null.
        val puzzle = gameInteractor.getRandomPuzzleAsync()
        // If no puzzle comes back, or BitmapFactory cannot decode the icon file, largeIcon is null
        // and both image slots get null.
        val largeIcon = puzzle?.let { BitmapFactory.decodeFile(it.iconPath) }

        return LocalNotificationTemplate.Builder(MarketingNotificationType.NEW_USER_SOLVED)
            .setText(getResString(localNotificationBuilderHelper.getStringIdExcludeRepeat(timeRank)))
            .setLargeIcon(largeIcon)
            .setBigPicture(largeIcon)
            .setGotoPageName("MyCollection")
            .build()
    }
}
