/*
 * Holds the content of one local marketing notification: its type, optional title and text, small
 * icon resource, color, large and big-picture bitmaps, and a page name. The nested Builder starts
 * from a required type, with every other field null by default, and build() copies its current
 * values into a template whose properties are read-only.
 */
package com.rentania.mpuzzle.android.user.notification

import android.graphics.Bitmap
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType

data class LocalNotificationTemplate(
    val type: MarketingNotificationType,
    val title: String?,
    val text: String?,
    val smallIconResId: Int?,
    val color: Int?,
    val largeIcon: Bitmap?,
    val bigPicture: Bitmap?,
    val gotoPageName: String?
) {
    /**
     * Only type is required, so a builder given just a type builds a template with all content
     * null. Color can only be given through the constructor.
     */
    data class Builder(
        var type: MarketingNotificationType,
        var title: String? = null,
        var text: String? = null,
        var smallIconResId: Int? = null,
        val color: Int? = null,
        var largeIcon: Bitmap? = null,
        var bigPicture: Bitmap? = null,
        var gotoPageName: String? = null
    ) {
        // Chainable setters for callers that don't assign the properties; the JVM names keep them
        // apart from the property setters.
        @JvmName("withTitle") fun setTitle(title: String?) = apply { this.title = title }
        @JvmName("withText") fun setText(text: String?) = apply { this.text = text }
        @JvmName("withLargeIcon") fun setLargeIcon(largeIcon: Bitmap?) = apply { this.largeIcon = largeIcon }
        @JvmName("withBigPicture") fun setBigPicture(bigPicture: Bitmap?) = apply { this.bigPicture = bigPicture }
        @JvmName("withGotoPageName") fun setGotoPageName(gotoPageName: String?) = apply { this.gotoPageName = gotoPageName }

        /**
         * Each call builds a new template from the builder's current values, so the builder can be
         * changed and built again.
         */
        fun build() = LocalNotificationTemplate(this.type, this.title, this.text, this.smallIconResId, this.color, this.largeIcon, this.bigPicture, this.gotoPageName)
    }
}
