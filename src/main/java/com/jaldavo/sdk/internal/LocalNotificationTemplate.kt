/*
 * Holds a local notification's content as an immutable data class, with a mutable Builder that
 * fills it in step by step. Only type is required; every other field is nullable and defaults to
 * null in the builder. build() creates a new template from the builder's current values, so
 * setters called afterwards affect only later builds.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap

public data class LocalNotificationTemplate(
    public val type: NotificationType,
    public val title: String?,
    public val text: String?,
    public val smallIconResId: Int?,
    public val color: Int?,
    public val largeIcon: Bitmap?,
    public val bigPicture: Bitmap?,
    public val gotoPageName: String?

 ) {

    /**
     * smallIconResId and color can be set only through the constructor, and color is a val;
     * setters return Unit, so calls can't be chained.
     */
    public data class Builder(
        private var type: NotificationType,
        private var title: String? = null,
        private var text: String? = null,
        private var smallIconResId: Int? = null,
        private val color: Int? = null,
        private var largeIcon: Bitmap? = null,
        private var bigPicture: Bitmap? = null,
        private var gotoPageName: String? = null,
    ) {

        public fun setTitle(title: String?) {
            this.title = title
        }

        public fun setText(text: String?) {
            this.text = text
        }

        public fun setLargeIcon(largeIcon: Bitmap?) {
            this.largeIcon = largeIcon
        }

        public fun setBigPicture(bigPicture: Bitmap?) {
            this.bigPicture = bigPicture
        }

        public fun setGotoPageName(gotoPageName: String?) {
            this.gotoPageName = gotoPageName
        }

        public fun build(): LocalNotificationTemplate {
            return LocalNotificationTemplate(
                type = type,
                title = title,
                text = text,
                smallIconResId = smallIconResId,
                color = color,
                largeIcon = largeIcon,
                bigPicture = bigPicture,
                gotoPageName = gotoPageName,
            )
        }
    }
}
