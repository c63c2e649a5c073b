/*
 * Contract for fetching skins; implementations may fail with IOException.
 */
package com.rentania.mpuzzle.android.market.downloader.skins

import java.io.IOException

interface SkinDownloader {

    @Throws(IOException::class)
    fun downloadSkins()
}
