/*
 * Picasso transformation that draws a blurred copy of the source, or the source itself when radius
 * is zero or less, onto a new bitmap of the same size and config. It then recycles the source, as
 * Picasso expects when a new bitmap is returned.
 */
package com.rentania.mpuzzle.android.game.fragments.shop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.rentania.utils.image.Blur
import com.squareup.picasso.Transformation

class BlurTransformation(private val radius: Int = 4, private val cycles: Int = 4) : Transformation {

    /**
     * Picasso caches by this key, so radius and cycles are both part of it; the defaults give
     * "blur 4 4".
     */
    override fun key(): String = "blur" + " " + radius + " " + cycles;

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height

        // The source must have a non-null config for this copy to be created.
        val bitmap = Bitmap.createBitmap(width, height, source.config!!)
        val canvas = Canvas(bitmap)

        val rectf = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val paint = Paint()
        paint.isAntiAlias = true
        if (radius > 0) {
            val blur =
                Blur.blurApi18(
                    bitmap = source,
                    radius = radius,
                    cycles = cycles,
                )
            canvas.drawBitmap(blur, null, rectf, paint)
        } else {
            canvas.drawBitmap(source, null, rectf, paint)
        }

        // After this the source cannot be used; only the new bitmap is handed back.
        source.recycle()

        return bitmap
    }
}
