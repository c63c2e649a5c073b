package com.rentania.utils.image

import android.content.Context
import android.graphics.Bitmap

/**
 * Bitmap blurs for the shop and image screens: a box blur of the given radius, run on the pixels in
 * memory (no RenderScript). Each call returns a new bitmap and leaves the source as it is.
 */
object Blur {

    /**
     * Blurs the bitmap cycles times with the given radius; more cycles come closer to a gaussian.
     */
    @JvmStatic
    fun blurApi18(bitmap: Bitmap, radius: Int, cycles: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        var pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(cycles.coerceAtLeast(1)) {
            pixels = boxBlur(pixels, width, height, radius, true)
            pixels = boxBlur(pixels, width, height, radius, false)
        }
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /**
     * One blur pass of the given radius; the context is not needed for the in-memory blur.
     */
    @JvmStatic
    fun fastblur(context: Context, bitmap: Bitmap, radius: Int): Bitmap = blurApi18(bitmap, radius, 1)

    private fun boxBlur(src: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean): IntArray {
        if (radius < 1) return src
        val out = IntArray(src.size)
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        for (line in 0 until lines) {
            var a = 0; var r = 0; var g = 0; var b = 0
            fun at(i: Int): Int {
                val c = i.coerceIn(0, length - 1)
                return if (horizontal) src[line * width + c] else src[c * width + line]
            }
            for (i in -radius..radius) {
                val p = at(i)
                a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff
            }
            val size = 2 * radius + 1
            for (i in 0 until length) {
                val index = if (horizontal) line * width + i else i * width + line
                out[index] = ((a / size) shl 24) or ((r / size) shl 16) or ((g / size) shl 8) or (b / size)
                val add = at(i + radius + 1)
                val drop = at(i - radius)
                a += (add ushr 24) - (drop ushr 24)
                r += ((add shr 16) and 0xff) - ((drop shr 16) and 0xff)
                g += ((add shr 8) and 0xff) - ((drop shr 8) and 0xff)
                b += (add and 0xff) - (drop and 0xff)
            }
        }
        return out
    }
}
