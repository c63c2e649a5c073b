/*
 * Builds the complete-first-puzzle local notification by loading one fixed puzzle from the
 * packages repository and using its decoded image file as both the large icon and the big picture.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType

class CompleteFirstPuzzleNotificationBuilder(private val dbPackagesRepository: PackagesRepository) : NotificationBuilder2 {

    override suspend fun build(): LocalNotificationTemplate? {
        val firstPuzzle = dbPackagesRepository.loadPuzzleInPackageById("00002906", "0013")
        // If the puzzle is not found, largeIcon stays null and the notification is built without
        // images.
        val largeIcon = if (firstPuzzle != null) BitmapFactory.decodeFile(firstPuzzle.path) else null
        val builder = LocalNotificationTemplate.Builder(NotificationType.COMPLETE_FIRST_PUZZLE)
        builder.setText(resourceStringByName(StringRes.notification_complete_first_puzzle_content))
        builder.setLargeIcon(largeIcon)
        builder.setBigPicture(largeIcon)
        return builder.build()
    }
}
