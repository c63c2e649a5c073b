package com.rentania.mpuzzle.android.market.downloader

import android.graphics.Bitmap
import java.io.File

/**
 * downloadToFile serves pack files and load serves images.
 */
interface PackageFileLoader {

    /**
     * Loads the file from the given URL and saves it to the specified file.
     *
     * @param url The URL of the file to be downloaded.
     * @param file The file where the downloaded content will be saved.
     * @return `true` if the download was successful, `false` otherwise.
     */
    suspend fun downloadToFile(url: String, file: File): Boolean

    /**
     * Loads the image from the given URL and returns it as a [Bitmap].
     *
     * @param url The URL of the image to be downloaded.
     * @return The decoded [Bitmap], or `null` if it could not be loaded.
     */
    suspend fun load(url: String): Bitmap?
}
