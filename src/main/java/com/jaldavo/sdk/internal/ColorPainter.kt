/*
 * Fills its whole draw area with one solid color, keeping the alpha and color filter it is handed
 * and applying both each time it draws. Equality and hashing depend only on the color.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Color

/**
 * An [AbstractPainter] that draws a solid color.
 *
 * @param color the color to draw to fill the painter bounds
 */
class ColorPainter(private val color: Color) : AbstractPainter() {

    /**
     * Unspecified, so the painter takes whatever bounds it is drawn into.
     */
    override val intrinsicSize: Color2 = Color2.SizeCompanion.Unspecified

    private var alpha3: Float = 1.0f

    private var colorFilter3: ColorFilter? = null

    /**
     * Stores the alpha for the next onDraw and returns true to report it as applied here.
     */
    override fun onApplyAlpha(alpha: Float): Boolean {
        alpha3 = alpha
        return true
    }

    override fun onApplyColorFilter(colorFilter: ColorFilter?): Boolean {
        colorFilter3 = colorFilter
        return true
    }

    /**
     * Alpha and color filter are ignored, so two painters with the same color are equal even if
     * their current alpha differs; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPainter) return false

        if (color != other.color) return false

        return true
    }

    override fun DrawScope.onDraw() {
        drawRect(
            color = color, alpha = alpha3,
            colorFilter = colorFilter3
        )
    }

    override fun hashCode(): Int {
        return color.hashCode()
    }

    override fun toString(): String {
        return "ColorPainter(color=$color)"
    }
}
