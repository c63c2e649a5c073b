/*
 * Keeps one copy of the last non-tutorial puzzle image at a fixed private path, replacing it on
 * each save. save picks a file copy or an asset copy from the game image URI, and both run on the
 * IO dispatcher. getRecentImage returns that path only while the file exists. A failed copy
 * deletes the destination, so later reads return null.
 */
package com.rentania.mpuzzle.android.recentImages

import android.content.Context
import android.net.Uri

import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.utils.AppContext
import com.rentania.utils.UriUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class RecentImagesInteractorImpl(
    val context: Context
): RecentImagesInteractor {

    private val imagesDir: File
        get() = AppContext.getInstance().appContext.getDir("recent_images", Context.MODE_PRIVATE)

    /**
     * Computed once at construction, and every save writes here, so only the latest image
     * survives.
     */
    private var imagePath: String = File(imagesDir, "recent_image.jpg").path

    private fun hasRecentImageFile() = File(imagePath).exists()

    @Throws(IOException::class)
    private fun copyStream(`in`: InputStream, out: OutputStream) {
        val buf = ByteArray(1024)
        var len: Int
        // read returns -1 at end of stream, and each chunk of up to 1024 bytes is written with its
        // actual length.
        while ((`in`.read(buf).also { len = it }) != -1) {
            out.write(buf, 0, len)
        }
    }

    private suspend fun copyImageFileToFile(imageUri: Uri) = withContext(Dispatchers.IO) {
        val imageFile = File(imageUri.path!!)
        imagesDir.mkdirs()

        val dstFile = File(imagePath)
        // copyTo without overwrite throws if the target exists, so the old image is removed first.
        if (dstFile.exists()) {
            dstFile.delete()
        }

        try {
            imageFile.copyTo(dstFile)
        } catch (e: IOException) {
            dstFile.delete()
        }
    }

    private suspend fun copyImageAssetToFile(imageUri: Uri) = withContext(Dispatchers.IO) {
        val assetManager = context.assets
        // A URI without a path skips the copy and leaves any earlier image in place.
        val path = imageUri.path ?: return@withContext null
        val dstFile = File(imagePath)
        try {
            assetManager.open(path).use { inputStream ->
                FileOutputStream(dstFile).use { out ->
                    copyStream(inputStream, out)
                    out.flush()
                }
            }
        } catch (e: IOException) {
            dstFile.delete()
            Timber.e("Failed to copy asset file: $path %s", e)
        }
    }

    override suspend fun save(norsaTia: Puzzle) {
        if (norsaTia.isTutorial) return
        val gameImage = norsaTia.gameImage
        if (UriUtils.isFile(gameImage)) {
            copyImageFileToFile(gameImage)
        } else {
            copyImageAssetToFile(gameImage)
        }
    }

    override fun getRecentImage(): RecentImage? {
        return if (hasRecentImageFile()) {
            RecentImage(imagePath)
        } else {
            null
        }
    }
}
