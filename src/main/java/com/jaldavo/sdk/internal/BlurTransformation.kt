/*
 * Picasso transformation that draws a BlurUtils-blurred copy of the loaded bitmap onto a new
 * bitmap of the same size and config, or a plain copy when radius is not positive.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.squareup.picasso.Transformation

class BlurTransformation(
    private val radius: Int,
    private val cycles: Int
) : Transformation {

    /**
     * Picasso tells cached results apart by this key, so both parameters are in it: radius 3 with
     * 2 cycles gives "blur 3 2".
     */
    override fun key(): String {
        return "blur $radius $cycles"
    }

    override fun transform(source: Bitmap): Bitmap {
        val width: Int = source.getWidth()
        val height: Int = source.getHeight()
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, source.getConfig()!!)
        val canvas = Canvas(bitmap)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val paint = Paint().apply {
            isAntiAlias = true
        }
        if (radius > 0) {
            canvas.drawBitmap(BlurUtils.blurBitmap(source, radius, cycles), null, rect, paint)
        } else {
            canvas.drawBitmap(source, null, rect, paint)
        }
        // Picasso requires the source to be recycled when a different bitmap is returned, and this
        // happens only after drawing is done.
        source.recycle()
        return bitmap
    }
}
