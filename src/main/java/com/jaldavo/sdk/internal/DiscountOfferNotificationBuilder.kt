/*
 * Builds the local notification for an active super discount offer, using the image of the first
 * package loaded from the repository as both its large icon and its big picture. The text comes
 * from a string resource, and the notification opens the MyCollection page.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType
import app.localization.PackageType
import com.rentania.mpuzzle.android.user.notification.builders.NotificationBuilder
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate

internal class DiscountOfferNotificationBuilder(
    private val repository: PuzzleRepository3
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        // Loads only page one, with no property, filter, commerce or extras constraints, across
        // internal and external package types under the default sort.
        val page = repository.loadPackages(
            property = null,
            paging = ElementPage(number = 1),
            filters = null,
            commerce = null,
            sorting = DefaultSortStrategy(),
            extras = null,
            packageTypes = arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
        )

        val pack = page.firstOrNull()

        // Null when the page is empty, when the first package has no image URI, or when
        // BitmapFactory cannot decode the file at that path; the null then goes into both image
        // setters.
        val bigPicture = pack?.let { info ->
            info.imageUri?.let {
                BitmapFactory.decodeFile(it.path)
            }
        }

        return LocalNotificationTemplate.Builder(NotificationType.SUPER_DISCOUNT_OFFER_ACTIVE)
            .apply {
                setText(ResourceUtils.getString(StringRes.notification_super_discount_offer))
                setLargeIcon(bigPicture)
                setBigPicture(bigPicture)
                setGotoPageName("MyCollection")
            }
            .build()
    }
}
