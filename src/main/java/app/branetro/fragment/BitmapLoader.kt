/*
 * Decodes a picked image from a Uri into a PuzzleBitmap sized for GL textures. loadBitmap first
 * reads only the image bounds, picks a sample size capped by maxDimension, then decodes from a
 * freshly opened stream. For camera photos it reads the EXIF orientation from the Uri path, and
 * when that is 180 degrees it turns the bitmap through mirrorBitmap. Streams are closed on every
 * path, and a failed decode yields null rather than an exception.
 */
package app.branetro.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import app.carousel.GlBitmapUtils
import app.photo.PhotoSource
import com.rentania.utils.BitmapLoader as BitmapUtils
import com.rentania.utils.StreamUtils
import com.rentania.utils.UriUtils
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import kotlin.math.min

internal class BitmapLoader {

    /**
     * Upper bound on the decoded width and height: 4096 or the device limit from GlBitmapUtils,
     * whichever is smaller.
     */
    private val maxDimension = min(GL_MAX, GlBitmapUtils.maxBitmapSize)

    private fun readExifRotation(filepath: String): Int {
        var exifInterface: ExifInterface? = null
        try {
            exifInterface = ExifInterface(filepath)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Stays 0 when the file cannot be read, when the tag is absent (-1), or when the
        // orientation is anything but the three plain rotations, so flipped orientations count as
        // unrotated.
        var rotate = 0

        if (exifInterface != null) {
            when (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                -1
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
            }
        }
        return rotate
    }

    private fun mirrorBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        val mirrorY = Matrix()
        // These values form the identity matrix, so the net transform is just the 180-degree turn
        // below; createBitmap moves the turned result back into view and filters it.
        mirrorY.setValues(floatArrayOf(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f))
        matrix.postConcat(mirrorY)
        matrix.preRotate(180f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }


    @Throws(IOException::class)
    fun loadBitmap(
        imageSource: PhotoSource,
        imageUri: Uri
    ): PuzzleBitmap? {
        var bitmap: Bitmap? = null
        var `is`: InputStream? = null

        try {
            var options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // The bounds pass consumes this stream, so a new stream is opened for the real decode
            // below.
            `is` = UriUtils.openUriInputStream(imageUri)
            BitmapFactory.decodeStream(`is`, null, options)
            StreamUtils.close(`is`)

            // Targets are clamped to maxDimension only when the image exceeds it; for example,
            // 6000x3000 with a 4096 limit asks for 4096x3000.
            options.inSampleSize = BitmapUtils.calculateInSampleSizeStrict(
                options, min(options.outWidth, maxDimension), min(
                    options.outHeight, maxDimension
                )
            )
            options.inJustDecodeBounds = false

            `is` = UriUtils.openUriInputStream(imageUri)
            bitmap = BitmapFactory.decodeStream(`is`, null, options)
            if (bitmap != null && imageSource == PhotoSource.CAMERA) {
                // The EXIF data is read from the Uri path as a file path; a null path throws here.
                val fileName: String = imageUri.path!!
                if (readExifRotation(fileName) == 180) {
                    Timber.v("Media MirrorBitmap ")
                    bitmap = mirrorBitmap(bitmap)
                }
            }
        } finally {
            StreamUtils.close(`is`)
        }
        return if (bitmap != null) {
            PuzzleBitmap(bitmap)
        } else {
            null
        }
    }

    companion object {
        private const val GL_MAX = 4096
    }
}
