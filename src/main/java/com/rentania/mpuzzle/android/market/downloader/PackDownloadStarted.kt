package com.rentania.mpuzzle.android.market.downloader

/**
 * Emitted before any progress action for the same pack.
 */
class PackDownloadStarted(packId: String) : PackDownloadAction(packId)
