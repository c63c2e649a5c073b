/*
 * Serializable record for one downloadable package of a store product, carrying its server
 * location, purchase info, optional analytics and mutable progress.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import com.rentania.mpuzzle.android.market.downloader.DownloadType

data class DownloadPackage @JvmOverloads constructor(
    val product: StoreProduct,
    val name: String,
    val serverUrl: String,
    val directory: String,
    val purchaseInfo: PackagePurchaseInfo,
    var eventAnalyticsData: AnalyticsEvent3? = null,
    val productAnalytics: Analytics? = null,
) : Serializable {
    val productId: String
        get() = product.code

    /**
     * Fixed at construction: DAILY when the product is in the special category, otherwise REGULAR.
     */
    val type: DownloadType = if (product.isInSpecialCategory()) DownloadType.DAILY else DownloadType.REGULAR

    /**
     * Declared in the class body, so progress, type and serverVersion are left out of equals,
     * hashCode, toString and copy.
     */
    var progress: Int = 0

    val serverVersion: String = "0"
}
