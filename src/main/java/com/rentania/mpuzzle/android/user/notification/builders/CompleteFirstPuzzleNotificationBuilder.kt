/*
 * Builds the template for the COMPLETE_FIRST_PUZZLE notification by looking up one fixed record in
 * the puzzle store, decoding the file at its iconPath as the image, and pairing it with a fixed
 * text resource.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.getResString

class CompleteFirstPuzzleNotificationBuilder(
    private val dbPackagesRepository: SocialPuzzleStore
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        val norsaTia = dbPackagesRepository.getNorsaTiaAsync("00002906", "0013")

        // If the lookup returns null or the file can't be decoded, the bitmap is null and both
        // largeIcon and bigPicture are set to null.
        val bitmap = norsaTia?.let { BitmapFactory.decodeFile(it.iconPath) }
        val builder = LocalNotificationTemplate.Builder(MarketingNotificationType.COMPLETE_FIRST_PUZZLE)
        builder.apply {
            text = getResString(StringResourceIds.notification_complete_first_puzzle_content)
            largeIcon = bitmap
            bigPicture = bitmap
        }
        return builder.build()
    }
}
