/*
 * Draws a source bitmap into a new bitmap of the requested size and config. The scale type decides
 * how it is placed: stretched to fill, scaled to cover, scaled to fit, or drawn at its own size.
 * The target rectangle is worked out first. A single filtered drawBitmap call then maps the whole
 * source onto that rectangle.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

internal object BitmapScaler {
    @JvmStatic
    fun scale(
        src: Bitmap,
        dstWidth: Int,
        dstHeight: Int,
        scaleType: ScaleType,
        bitmapConfig: Bitmap.Config
    ): Bitmap {
        val srcWidth = src.width
        val srcHeight = src.height
        val dst =
            Bitmap.createBitmap(dstWidth, dstHeight, bitmapConfig)
                .apply { density = Bitmap.DENSITY_NONE }
        val canvas = Canvas(dst)
        val rect: RectF

        if (scaleType == ScaleType.STRETCH) {
            rect = RectF(0f, 0f, dstWidth.toFloat(), dstHeight.toFloat())
        } else {
            val scaleX = dstWidth.toFloat() / srcWidth
            val scaleY = dstHeight.toFloat() / srcHeight
            // Any type other than the two checked below keeps scale 1, so the source is drawn at
            // its own size, centered, and cropped if it is larger.
            var scale = 1f
            if (scaleType == ScaleType.CENTER_CROP) {
                scale = max(scaleX, scaleY)
            }
            if (scaleType == ScaleType.CENTER_INSIDE) {
                scale = min(scaleX, scaleY)
            }
            val scaledWidth = (srcWidth * scale).roundFloatToInt()
            val scaledHeight = (srcHeight * scale).roundFloatToInt()
            // Halving the leftover space centers the image, and a negative result, as CENTER_CROP
            // gives, lets the canvas crop the overflow. For a 200x100 source drawn into 100x100,
            // CENTER_CROP takes scale 1, giving left -50 and top 0; CENTER_INSIDE takes 0.5,
            // giving a 100x50 image at top 25.
            val left = (dstWidth - scaledWidth) / 2
            val top = (dstHeight - scaledHeight) / 2
            rect = RectF(
                left.toFloat(),
                top.toFloat(),
                (left + scaledWidth).toFloat(),
                (top + scaledHeight).toFloat()
            )
        }

        val paint = Paint().apply { isFilterBitmap = true }
        canvas.drawBitmap(
            src,
            null,
            rect,
            paint
        )

        return dst
    }

}
