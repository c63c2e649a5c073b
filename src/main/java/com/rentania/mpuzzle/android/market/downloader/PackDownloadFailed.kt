/*
 * Action emitted when downloading the given pack fails.
 */
package com.rentania.mpuzzle.android.market.downloader

class PackDownloadFailed(packId: String) : PackDownloadAction(packId)
