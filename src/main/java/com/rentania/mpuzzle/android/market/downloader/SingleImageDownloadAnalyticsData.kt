/*
 * Analytics for one image download: source, optional coin price and block id.
 */
package com.rentania.mpuzzle.android.market.downloader

data class SingleImageDownloadAnalyticsData(
    val source: DownloadSource,
    val priceCoins: Int? = null,
    val blockId: Long? = null
)
