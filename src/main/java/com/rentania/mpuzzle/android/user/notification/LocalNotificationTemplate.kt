package com.rentania.mpuzzle.android.user.notification

import android.graphics.Bitmap
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType

/**
 * Only type is required; every other field may be null.
 */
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
     * color is a val, so it can be set only through the constructor.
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

        fun build() = LocalNotificationTemplate(this.type, this.title, this.text, this.smallIconResId, this.color, this.largeIcon, this.bigPicture, this.gotoPageName)
    }
}
