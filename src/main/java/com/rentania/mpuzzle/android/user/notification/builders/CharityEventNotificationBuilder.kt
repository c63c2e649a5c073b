/*
 * Builds charity-event notifications for the type given at construction. build() gets the text
 * from getMessage and the picture from getImage, and both switch on the same type. The start type
 * uses a bundled string and drawable, while the three progress types use localized text and banner
 * files from CharityEventManager. Any other type makes getMessage throw IllegalArgumentException
 * before an image is loaded. Every template gets the page name MyCollection.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.utils.AppContext
import com.rentania.utils.getResString
import java.io.File

class CharityEventNotificationBuilder(
    private val notificationType: MarketingNotificationType,
    private val charityEventManager: CharityEventManager
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        val builder = LocalNotificationTemplate.Builder(notificationType)
        builder.setText(getMessage(notificationType))
        val bitmap = getImage(notificationType)
        builder.setLargeIcon(bitmap)
        builder.setBigPicture(bitmap)
        builder.setGotoPageName("MyCollection")
        return builder.build()
    }

    /**
     * Progress texts come from the manager's localization, so a missing localization gives null
     * text instead of an error.
     */
    private suspend fun getMessage(type: MarketingNotificationType): String? {
        return when (type) {
            MarketingNotificationType.CHARITY_EVENT_START -> getResString(StringResourceIds.charity_event_notification_start)
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_1 -> charityEventManager.getLocalization()?.notificationProgress1
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_2 -> charityEventManager.getLocalization()?.notificationProgress2
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_3 -> charityEventManager.getLocalization()?.notificationProgress3
            else -> throw IllegalArgumentException("Invalid notification type: $type")
        }
    }

    /**
     * Progress banners are decoded from files the manager supplies; a missing resources object, a
     * missing banner or an undecodable file gives a null bitmap.
     */
    private suspend fun getImage(type: MarketingNotificationType): Bitmap? {
        return when (type) {
            MarketingNotificationType.CHARITY_EVENT_START -> loadResourceBitmap(DrawableResourceIds.notification_charity_event_start)
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_1 -> charityEventManager.getResources()?.banner1?.let { decodeBitmapFile(it) }
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_2 -> charityEventManager.getResources()?.banner2?.let { decodeBitmapFile(it) }
            MarketingNotificationType.CHARITY_EVENT_PROGRESS_3 -> charityEventManager.getResources()?.banner3?.let { decodeBitmapFile(it) }
            else -> throw IllegalArgumentException("Invalid notification type: $type")
        }
    }

    private fun loadResourceBitmap(resId: Int): Bitmap? {
        // Needs AppContext to be initialized first; otherwise the !! throws NullPointerException.
        val resources = AppContext.getInstance()!!.getResources()
        return BitmapFactory.decodeResource(resources, resId)
    }

    private fun decodeBitmapFile(file: File): Bitmap? {
        // BitmapFactory returns null, not an exception, when the file is missing or cannot be
        // decoded.
        return BitmapFactory.decodeFile(file.path)
    }
}
