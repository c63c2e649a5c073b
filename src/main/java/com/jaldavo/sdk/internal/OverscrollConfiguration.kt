/*
 * Value holder for an overscroll glow colour and draw padding. Both have defaults, and the padding
 * defaults to PaddingValues() with zero on every side. Equality, hashing and toString are written
 * out by hand over the two fields, so two instances with the same colour and padding compare equal
 * and hash alike.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

@ApiMarker
internal class OverscrollConfiguration(
    val glowColor: Color = Color(0xFF666666),
    val drawPadding: Paddings = PaddingValues()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass makes equality require the exact same runtime class, and a null
        // argument fails here.
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = glowColor.hashCode()
        // Combines the two fields with the usual multiplier of 31, so equal instances hash alike.
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
    }
}
