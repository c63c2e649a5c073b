/*
 * Builds the DECOR_EVENT notification from data held by SollaVexController: its localized
 * notification string becomes the text, and its banner file is decoded as both large icon and big
 * picture. The template is set to open "MyCollection".
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.evrito.feature.sollavex.domain.SollaVexController

class SollaVexNotificationBuilder(
    private val sollaVexManager: SollaVexController
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        val builder = LocalNotificationTemplate.Builder(MarketingNotificationType.DECOR_EVENT)
        builder.apply {
            text = getNotificationMessage()
            val bitmap = getBannerImage()
            largeIcon = bitmap
            bigPicture = bitmap
            gotoPageName = "MyCollection"
        }
        return builder.build()
    }

    private suspend fun getBannerImage(): Bitmap? {
        // A null anywhere along resources, banner or path gives a null bitmap rather than an
        // exception.
        val path = sollaVexManager.getResources()?.banner?.absolutePath
        return path?.let { BitmapFactory.decodeFile(it) }
    }

    private suspend fun getNotificationMessage(): String {
        // When no localization is available, the text falls back to an empty string.
        return sollaVexManager.getLocalization()?.notification ?: ""
    }
}
