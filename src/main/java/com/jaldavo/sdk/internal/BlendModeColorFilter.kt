/*
 * Wraps a platform ColorFilter in a Compose ColorFilter and keeps the color and blend mode it was
 * built from. Equality, hashing and the text form use only those two values. The secondary
 * constructor derives the native filter from them.
 */
package com.jaldavo.sdk.internal

import android.graphics.ColorFilter
import androidx.compose.ui.graphics.BlendMode

class BlendModeColorFilter(
    private val color: m40,
    val blendMode: BlendMode,
    nativeColorFilter: ColorFilter
) : androidx.compose.ui.graphics.ColorFilter(nativeColorFilter) {

    constructor(color: m40, blendMode: BlendMode) : this(
        color,
        blendMode,
        nativeBlendModeColorFilter(color, blendMode)
    )

    /**
     * Two filters with the same color and blend mode are equal even when they wrap different
     * native filter objects, because the native filter is never compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlendModeColorFilter) return false

        if (color != other.color) return false
        if (blendMode != other.blendMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + blendMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlendModeColorFilter(color=$color, blendMode=$blendMode)"
    }
}
