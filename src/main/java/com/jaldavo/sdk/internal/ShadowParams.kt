/*
 * Immutable settings for drawing a Compose shadow: radius, spread, offset, a color or non-solid
 * brush, alpha and blend mode. The public constructor takes only a color. The private one also
 * accepts a brush and stores a SolidColor as its color. Alpha is clamped to 0..1 at construction,
 * so every stored instance holds a valid opacity.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

class ShadowParams private constructor(
    val radius: Dp,
    val spread: Dp,
    val offset: DpOffset,
    color: Color,
    brush: Brush?,
    alpha: Float,
    val blendMode: BlendMode,
) {

    val color: Color
    val brush: Brush?

    init {
        // A solid brush is stored as a plain color
        if (brush is SolidColor) {
            this.color = brush.value
            this.brush = null
        } else {
            this.color = color
            this.brush = brush
        }
    }

    /**
     * This uses the constructor parameter, so 1.5 becomes 1 and -0.2 becomes 0 before any
     * comparison.
     */
    val alpha: Float = alpha.coerceIn(0f, 1f)

    /**
     * The brush is always null on this path, so brush-based shadows can only come from the private
     * constructor.
     */
    constructor(
        radius: Dp,
        color: Color = Color.Unspecified,
        spread: Dp = 0.dp,
        offset: DpOffset = DpOffset.Zero,
        alpha: Float = 1f,
        blendMode: BlendMode = BlendMode.SrcOver,
    ) : this(
        radius,
        spread,
        offset,
        if (color.value == 16UL) {
            Color.Unspecified
        } else {
            color
        },
        null,
        alpha,
        blendMode,
    )

    /**
     * Copies every setting with the offset reset to zero; the clamped alpha and the normalised
     * color and brush pass through unchanged.
     */
    fun withoutOffset(): ShadowParams {
        return ShadowParams(radius, spread, DpOffset.Zero, color, brush, alpha, blendMode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowParams) return false
        if (radius != other.radius) return false
        if (spread != other.spread) return false
        if (offset != other.offset) return false
        // Alphas are compared after clamping, so instances built with 1.5 and 1.0 compare equal
        // here.
        if (alpha == other.alpha) {
            if (blendMode != other.blendMode) return false
            if (color != other.color) return false
            if (brush != other.brush) return false
            return true
        }
        return false
    }

    /**
     * This hashes the same seven properties that equals compares, with a null brush contributing
     * 0, so equal instances share a hash.
     */
    override fun hashCode(): Int {
        var result = radius.hashCode()
        result = 31 * result + spread.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + blendMode.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + (brush?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShadowParams(radius=$radius, spread=$spread, offset=$offset, alpha=$alpha, blendMode=$blendMode, color=$color, brush=$brush)"
    }
}
