/*
 * Action carrying the download percent reached for a pack.
 */
package com.rentania.mpuzzle.android.market.downloader

class PackDownloadProgress(packId: String, val percent: Int) : PackDownloadAction(packId)
