/*
 * Describes one package download as a serializable value. It holds the product, name, server URL,
 * target directory, purchase details, optional analytics and a mutable progress counter.
 */
package com.rentania.mpuzzle.android.market.downloader

import app.analytics.EventAnalyticsData
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import java.io.Serializable

data class DownloadPackage @JvmOverloads constructor(
    val product: Product,
    val name: String,
    val serverUrl: String,
    val directory: String,
    val purchaseInfo: PackagePurchaseInfo,
    var eventAnalyticsData: EventAnalyticsData? = null,
    val productAnalytics: ProductAnalyticData? = null
) : Serializable {

    var progress: Int = 0

    val itemId: String
        get() = product.code

    val serverVersion = "0"

    /**
     * Set once at construction from product.isDaily: daily products map to DAILY and all others to
     * REGULAR.
     */
    val type: DownloadType = if (product.isDaily) DownloadType.DAILY else DownloadType.REGULAR
}
