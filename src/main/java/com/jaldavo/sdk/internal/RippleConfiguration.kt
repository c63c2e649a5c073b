/*
 * Holds a ripple color and an optional RippleAlpha with value semantics: two instances are equal
 * when both fields are equal.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.Color

class RippleConfiguration(
    val color: Color = Color.h(),
    val rippleAlpha: RippleAlpha? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfiguration) return false
        if (color != other.color) return false
        if (rippleAlpha != other.rippleAlpha) return false
        return true
    }

    /**
     * A null rippleAlpha contributes 0, so hashing stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (rippleAlpha?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RippleConfiguration(color=$color, rippleAlpha=$rippleAlpha)"
}
