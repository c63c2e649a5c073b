/*
 * Decodes an image from a URI into a downsampled bitmap, and turns a camera image half a turn when
 * its EXIF orientation is 180 degrees. loadBitmap reads the bounds first and derives a sample size
 * capped by maxImageSize. It then decodes the image fully and consults getExifRotation and
 * mirrorBitmap.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri

import java.io.IOException
import java.io.InputStream

import kotlin.math.min

class ImageDecoder2 {
    /**
     * Caps the requested decode size at 4096 or the texture limit, whichever is smaller.
     */
    private val maxImageSize: Int = min(4096, TextureLimits.maxSize)

    /**
     * An unreadable file is logged and gives 0. Any orientation other than the three rotations
     * also gives 0, including a missing tag, which is read as -1.
     */
    private fun getExifRotation(filepath: String): Int {
        var rotate = 0
        val ei = try {
            ExifInterface(filepath)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        if (ei != null) {
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotate = 270
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotate = 180
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotate = 90
                }
            }
        }
        return rotate
    }

    /**
     * The identity values leave the matrix unchanged, so the only transform is the 180-degree
     * pre-rotation. createBitmap returns a filtered copy of the same size, turned upside down.
     */
    private fun mirrorBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        val matrixMirrorY = Matrix()

        val insideValue = floatArrayOf(
            1f, 0.0f, 0.0f,
            0.0f, 1f, 0.0f,
            0.0f, 0.0f, 1f
        )

        matrixMirrorY.setValues(insideValue)
        matrix.postConcat(matrixMirrorY)

        matrix.preRotate(180f)

        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    @Throws(IOException::class)
    fun loadBitmap(imageSource: ImageSource2, imageUri: Uri): BitmapHolder? {
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            val options = BitmapFactory.Options().also { it.inJustDecodeBounds = true }

            // This first pass uses inJustDecodeBounds, so only outWidth and outHeight are filled.
            // If it throws, the finally block still closes this stream.
            inputStream = DirectoryUtils.openInputStream(imageUri)
            BitmapFactory.decodeStream(inputStream, null, options)
            StreamUtils.closeQuietly(inputStream)

            // The requested sizes are the real ones capped at maxImageSize; for a 6000x4000 photo
            // with a limit of 4096, the request is 4096x4000.
            options.inSampleSize = BitmapDecoder.calculateInSampleSize(
                options,
                min(options.outWidth, maxImageSize),
                min(options.outHeight, maxImageSize)
            )
            options.inJustDecodeBounds = false

            // A fresh stream is needed because the first one was consumed and closed; this one is
            // closed in the finally block.
            inputStream = DirectoryUtils.openInputStream(imageUri)
            bitmap = BitmapFactory.decodeStream(inputStream, null, options)

            if (bitmap != null) {
                // Camera photos whose EXIF rotation is 180 degrees are transformed before use
                if (imageSource == ImageSource2.CAMERA) {
                    // The URI path is used as a file path for EXIF, and a URI without a path
                    // throws here.
                    val imagePath = imageUri.path!!
                    val rotation = getExifRotation(imagePath)
                    if (rotation == 180) {
                        Logger5.debug("Media MirrorBitmap ")

                        bitmap = mirrorBitmap(bitmap)
                    }
                }
            }
        } finally {
            StreamUtils.closeQuietly(inputStream)
        }
        // Returns null when the full decode produced no bitmap.
        return bitmap?.let(::BitmapHolder)
    }
}
