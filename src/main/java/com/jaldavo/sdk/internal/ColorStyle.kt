/*
 * A foreground style backed by one solid Color. The alpha is read from that color and brush is
 * always null. Construction rejects the unspecified color through Preconditions4.failArgument, and
 * equality and the hash code depend only on the wrapped color.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.Color

private class ColorStyle(
    val value: Color
) : TextForegroundStyle {

    init {
        // 16 is the raw value of an unspecified color
        if (value.value == 16UL) {
            Preconditions4.failArgument(
                "ColorStyle value must be specified, " +
                    "use TextForegroundStyle.Unspecified instead."
            )
        }
    }

    override val color: Color
        get() = value

    override val alpha: Float
        get() = color.alpha

    override val brush: Brush?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorStyle) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "ColorStyle(value=$value)"
    }
}
