/*
 * Contract for starting pack downloads and tracking which pack is active and which are queued,
 * keyed by pack id strings, with lifecycle binding.
 */
package com.rentania.mpuzzle.android.market.downloader

import androidx.lifecycle.LifecycleOwner
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData

interface PackDownloadManager {

    fun startDownload(pack: DownloadPackage, analytics: ProductAnalyticData?)

    val waitingDownloads: List<String>

    var activeDownload: String?

    fun isActiveDownload(packId: String): Boolean

    fun isWaitingDownload(packId: String): Boolean

    fun bindLifecycle(lifecycleOwner: LifecycleOwner)

}
