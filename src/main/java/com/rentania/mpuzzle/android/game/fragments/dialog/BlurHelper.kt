package com.rentania.mpuzzle.android.game.fragments.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View

/**
 * Blurred copy of the activity behind a dialog, used as the background of the dialog's blur view.
 */
object BlurHelper {

    /**
     * Draws root into a bitmap scale times its size, blurs it with a box blur of radius pixels at
     * that size and sets the result as target's background. A root that is missing or has no size
     * yet leaves target as it is.
     */
    @JvmStatic
    fun setBlurWindowBackground(root: View?, target: View, scale: Float, radius: Int) {
        if (root == null) return
        val width = (root.width * scale).toInt()
        val height = (root.height * scale).toInt()
        if (width <= 0 || height <= 0) return
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        root.draw(canvas)
        if (radius > 0) {
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            val pass = IntArray(width * height)
            boxBlur(pixels, pass, width, height, radius, true)
            boxBlur(pass, pixels, width, height, radius, false)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        }
        target.background = BitmapDrawable(target.resources, bitmap)
    }

    /**
     * One pass of the box blur, along rows or along columns: each pixel becomes the mean of the
     * pixels within radius of it on that line (fewer at the edges).
     */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, radius: Int, alongRows: Boolean) {
        val lines = if (alongRows) height else width
        val length = if (alongRows) width else height
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                var n = 0
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val p = src[if (alongRows) line * width + k else k * width + line]
                    a += p ushr 24
                    r += (p shr 16) and 0xff
                    g += (p shr 8) and 0xff
                    b += p and 0xff
                    n++
                }
                dst[if (alongRows) line * width + i else i * width + line] =
                    ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
