/*
 * Draws a source bitmap onto a new bitmap of the requested size and config, using the given scale
 * mode. STRETCH fills the whole target. CENTER_CROP covers it and CENTER_INSIDE fits within it,
 * both keeping the aspect ratio. Any other mode draws at the original size. Every non-stretch
 * result is centred on the target.
 */
package com.rentania.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.texture.ScaleMode
import kotlin.math.roundToInt

object BitmapScaler {

    @JvmStatic
    fun scaleBitmap(src: Bitmap, dstWidth: Int, dstHeight: Int, scaleType: ScaleMode, bitmapConfig: Bitmap.Config): Bitmap {
        var dstMutableHeight = dstHeight

        val width = src.width
        val height = src.height

        val dst = Bitmap.createBitmap(dstWidth, dstMutableHeight, bitmapConfig)
        //remove bitmap yDensity makes Canvas to not scale Rect dimensions
        dst.density = Bitmap.DENSITY_NONE
        val canvas = Canvas(dst)

        var dstMutableWidth = dstWidth
        var offsetX = 0
        var offsetY = 0

        if (scaleType != ScaleMode.STRETCH) {
            val hRatio = dstMutableWidth / width.toFloat()
            val vRatio = dstMutableHeight / height.toFloat()

            var ratio: Float

            // Example: a 200x100 source into a 100x100 target gives hRatio 0.5 and vRatio 1.
            // CENTER_CROP takes 1, so 200x100 is drawn at offsetX -50. CENTER_INSIDE takes 0.5, so
            // 100x50 is drawn at offsetY 25.
            if (scaleType == ScaleMode.CENTER_CROP) {
                ratio = Math.max(hRatio, vRatio)
            } else {
                // Other non-stretch modes keep the source's own size; CENTER_INSIDE replaces this
                // ratio just below.
                ratio = 1f
            }

            if (scaleType === ScaleMode.CENTER_INSIDE) {
                ratio = Math.min(hRatio, vRatio)
            }

            dstMutableWidth = (ratio * width).roundToInt()
            dstMutableHeight = (ratio * height).roundToInt()
            // An offset is negative when the scaled image is larger than the target, so the parts
            // outside the target bitmap are cut off about equally on each side.
            offsetX = (dstWidth - dstMutableWidth) / 2
            offsetY = (dstHeight - dstMutableHeight) / 2
        }


        val rect = RectF(
            offsetX.toFloat(),
            offsetY.toFloat(),
            (offsetX + dstMutableWidth).toFloat(),
            (offsetY + dstMutableHeight).toFloat()
        )
        val paint = Paint()
        paint.isFilterBitmap = true
        canvas.drawBitmap(src, null, rect, paint)

        return dst
    }
}
