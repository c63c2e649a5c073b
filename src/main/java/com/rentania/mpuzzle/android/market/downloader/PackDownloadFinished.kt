/*
 * Action emitted when the given pack finishes downloading.
 */
package com.rentania.mpuzzle.android.market.downloader

class PackDownloadFinished(packId: String) : PackDownloadAction(packId)
