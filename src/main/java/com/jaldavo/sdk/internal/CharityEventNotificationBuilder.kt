/*
 * Builds a local notification template for the charity-event notification types: the start type
 * uses a bundled drawable and string resource, while the three progress types take their text from
 * the manager's info and a banner decoded from a file the manager supplies. Both getImage and
 * getMessage throw IllegalArgumentException for any other type. build() sets the text, uses one
 * bitmap as both large icon and big picture, and opens the "MyCollection" page.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType

internal class CharityEventNotificationBuilder(
    private val notificationType: NotificationType,
    private val charityEventManager: CharityEventManager
) : NotificationBuilder {

    private fun loadResourceBitmap(resId: Int): Bitmap? {
        val context = AppContextHolder.getInstance()
        return BitmapFactory.decodeResource(context.getAppResources(), resId)
    }

    private fun decodeFile(file: File): Bitmap? {
        return BitmapFactory.decodeFile(file.path)
    }

    /**
     * Returns null when the manager has no image, the matching banner is null, or BitmapFactory
     * cannot decode the file.
     */
    private suspend fun getImage(notificationType: NotificationType): Bitmap? {
        return when (notificationType) {
            NotificationType.CHARITY_EVENT_START -> {
                loadResourceBitmap(R.drawable.notification_charity_event_start)
            }

            // Each progress level reads its own banner field, so PROGRESS_2 shows banner2 even if
            // banner1 exists.
            NotificationType.CHARITY_EVENT_PROGRESS_1 -> {
                val image = charityEventManager.getImage()
                image?.banner1?.let { decodeFile(it) }
            }

            NotificationType.CHARITY_EVENT_PROGRESS_2 -> {
                val image = charityEventManager.getImage()
                image?.banner2?.let { decodeFile(it) }
            }

            NotificationType.CHARITY_EVENT_PROGRESS_3 -> {
                val image = charityEventManager.getImage()
                image?.banner3?.let { decodeFile(it) }
            }

            else -> {
                throw IllegalArgumentException("Invalid notification type: $notificationType")
            }
        }
    }

    /**
     * Progress texts are null when getInfo() returns null; only the start text comes from
     * resources.
     */
    private suspend fun getMessage(notificationType: NotificationType): String? {
        return when (notificationType) {
            NotificationType.CHARITY_EVENT_START -> {
                getString(R.string.charity_event_notification_start)
            }

            NotificationType.CHARITY_EVENT_PROGRESS_1 -> {
                charityEventManager.getInfo()?.notificationProgress1
            }

            NotificationType.CHARITY_EVENT_PROGRESS_2 -> {
                charityEventManager.getInfo()?.notificationProgress2
            }

            NotificationType.CHARITY_EVENT_PROGRESS_3 -> {
                charityEventManager.getInfo()?.notificationProgress3
            }

            else -> {
                throw IllegalArgumentException("Invalid notification type: $notificationType")
            }
        }
    }

    override suspend fun build(): LocalNotificationTemplate {
        return LocalNotificationTemplate.Builder(notificationType)
            .apply {
                // The message is fetched before the image, so an unsupported type throws before
                // any bitmap is decoded.
                setText(getMessage(notificationType))
                // One decode feeds both setters below, so the icon and the big picture are always
                // the same bitmap.
                val image = getImage(notificationType)
                setLargeIcon(image)
                setBigPicture(image)
                setGotoPageName("MyCollection")
            }
            .build()
    }

}
