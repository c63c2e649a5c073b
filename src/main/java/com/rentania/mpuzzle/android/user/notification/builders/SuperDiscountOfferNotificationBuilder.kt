/*
 * Builds the SUPER_DISCOUNT_OFFER_ACTIVE notification with fixed text. Its image is the icon of
 * one package taken from the store in random order, and a tap opens MyCollection.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.mpuzzle.database.Page
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.getResString
import strategies.RandomOrderStrategy
import app.localization.PackageType

class SuperDiscountOfferNotificationBuilder(
    private val dbPackagesRepository: SocialPuzzleStore
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        // Requests page 1 of internal and external packages in random order, with the other
        // arguments left null, so repeated calls can pick different packages.
        val packages = dbPackagesRepository.getPackageInfoAsync(
            null,
            Page(1),
            null,
            null,
            RandomOrderStrategy(),
            null,
            arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
        )
        // A null or empty result leaves packageInfo null, so the notification is built without an
        // image.
        val packageInfo = packages?.firstOrNull()
        val largeIcon = packageInfo?.icon?.let { BitmapFactory.decodeFile(it.path) }

        return LocalNotificationTemplate.Builder(MarketingNotificationType.SUPER_DISCOUNT_OFFER_ACTIVE)
            .setText(getResString(StringResourceIds.notification_super_discount_offer))
            .setLargeIcon(largeIcon)
            .setBigPicture(largeIcon)
            .setGotoPageName("MyCollection")
            .build()
    }
}
