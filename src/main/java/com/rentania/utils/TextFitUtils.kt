package com.rentania.utils

import android.graphics.Paint

/**
 * Picks a text size at which one line of text fits a given width.
 */
object TextFitUtils {

    /**
     * Returns the largest size, stepping down one pixel at a time from maxTextSize, at which text
     * fits in maxWidth pixels; minTextSize when even smaller sizes would be needed. Sizes are in
     * pixels.
     */
    @JvmStatic
    fun calcFitTextSize(text: String, maxWidth: Int, maxTextSize: Float, minTextSize: Float): Float {
        val paint = Paint()
        var size = maxTextSize
        while (size > minTextSize) {
            paint.textSize = size
            if (paint.measureText(text) <= maxWidth) return size
            size -= 1f
        }
        return minTextSize
    }
}
