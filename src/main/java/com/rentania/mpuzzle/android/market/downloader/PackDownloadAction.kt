/*
 * Base of all download actions; each carries its pack id.
 */
package com.rentania.mpuzzle.android.market.downloader

sealed class PackDownloadAction(
    val packId: String
)
