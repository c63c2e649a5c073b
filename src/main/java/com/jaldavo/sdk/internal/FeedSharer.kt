/*
 * Defines image sharing with listener registration, plus helpers that build icon and image paths
 * inside a puzzle folder and delete a file by its path.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap

import java.io.File

interface FeedSharer {
    fun shareImage(bitmap: Bitmap)
    fun addListener(listener: ShareListener)
    fun removeListener(listener: ShareListener)

    companion object SharedFiles {
        // Both helpers only join strings with a slash; no file is checked or created.
        fun getIconPath(puzzlePath: String) = "${puzzlePath}/icon.jpg"
        fun getImagePath(puzzlePath: String) = "${puzzlePath}/image.jpg"
        fun deleteFile(puzzlePath: String?) {
            File(puzzlePath).delete()
        }
    }

    interface ShareListener {
        fun onShareRequested(puzzlePath: String?)
    }
}
