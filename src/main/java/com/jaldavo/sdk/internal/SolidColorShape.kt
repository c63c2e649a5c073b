/*
 * Fills paint with one color packed into a Long, and folds the requested alpha into that color.
 */
package com.jaldavo.sdk.internal

/**
 * A [Brush] implementation for solid colors.
 *
 * @property value The color used to fill.
 */
class SolidColorShape(
    val value: Long
) : Brush() {
    override fun applyTo(size: Long, p: PaintStyle, alpha: Float) {
        // Paint alpha is reset to full so it does not stack with the alpha already carried by the
        // color.
        p.setAlpha(1.0f)
        // For example, a color with alpha 0.8 drawn at alpha 0.5 is passed to Duration.copy with
        // 0.4. At exactly 1.0 the value is used unchanged.
        val colorToUse = if (alpha == 1.0f) {
            value
        } else {
            Duration.copy(value, Duration.getAlpha(value) * alpha)
        }
        p.setColor(colorToUse)
        // Clears any shader left on the paint, and only calls the setter when one is set.
        if (p.getShader() != null) {
            p.setShader(null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolidColorShape) return false
        if (!Duration.areEqual(value, other.value)) return false
        return true
    }

    override fun hashCode(): Int {
        return Duration.hashCodeOf(value)
    }

    override fun toString(): String {
        return "SolidColor(value=${Duration.toStringOf(value)})"
    }
}
