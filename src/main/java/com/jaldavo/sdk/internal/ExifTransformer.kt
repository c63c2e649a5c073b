package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

/**
 * Applies EXIF transformations to bitmaps.
 */
object ExifTransformer {

    /**
     * Bitmap filtering smooths pixels that are resampled by the rotation.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Reads the EXIF data from the [source]. If the [policy] doesn't cover [mimeType], returns [Orientation2.Default]. */
    fun readExifData(mimeType: String?, source: BufferedSource2, policy: RespectMode): Orientation2 {
        return if (policy.supports(mimeType)) {
            val exif = ExifReader(ExifInputStream(source.peek().inputStream()))
            Orientation2(exif.isFlipped, exif.rotationDegrees)
        } else {
            Orientation2.Default
        }
    }

    /**
     * Apply transformations to [inBitmap] based on the [exifData].
     *
     * @return The transformed bitmap or [inBitmap] if no transformations can be applied.
     */
    fun applyExifOrientation(inBitmap: Bitmap, exifData: Orientation2): Bitmap {
        if (!exifData.isFlipped() && !exifData.isRotated()) {
            return inBitmap
        }

        val matrix = Matrix()
        val cx = inBitmap.width / 2f
        val cy = inBitmap.height / 2f
        // Matrix post-operations apply in call order, so the flip happens before the rotation.
        if (exifData.isFlipped()) {
            // Only flip along X.
            matrix.postScale(-1f, 1f, cx, cy)
        }
        if (exifData.isRotated()) {
            matrix.postRotate(exifData.rotationDegrees.toFloat(), cx, cy)
        }

        // Move the transformed bounds back to the origin.
        val outBounds = RectF(0f, 0f, inBitmap.width.toFloat(), inBitmap.height.toFloat())
        matrix.mapRect(outBounds)
        if (outBounds.left != 0f || outBounds.top != 0f) {
            matrix.postTranslate(-outBounds.left, -outBounds.top)
        }

        // A vertical rotation swaps the sides, e.g. 100x50 becomes 50x100.
        val outBitmap = if (exifData.isRotatedVertically()) {
            Bitmap.createBitmap(inBitmap.height, inBitmap.width, inBitmap.safeConfig)
        } else {
            Bitmap.createBitmap(inBitmap.width, inBitmap.height, inBitmap.safeConfig)
        }

        Canvas(outBitmap).drawBitmap(inBitmap, matrix, paint)
        // The input is recycled, so callers must not touch inBitmap once a new bitmap is returned.
        inBitmap.recycle()

        return outBitmap
    }
}
