/*
 * Holds one shadow's settings: blur radius, spread, offset, blend mode, and either a solid color
 * or a brush, plus an alpha. Instances compare by value. The public constructors choose between
 * color and brush, and init normalizes them.
 */
package shadow

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

class ShadowParams private constructor(
    val radius: Dp,
    val spread: Dp,
    val offset: DpOffset,
    val blendMode: BlendMode,
    color: Color,
    brush: Brush?,
    alpha: Float
) {

    /**
     * An unspecified color falls back to black, so a color-only shadow always carries a concrete
     * color.
     */
    constructor(
        radius: Dp,
        color: Color = Color.Black,
        spread: Dp = 0.dp,
        offset: DpOffset = DpOffset.Zero,
        alpha: Float = 1f,
        blendMode: BlendMode = DrawScope.DefaultBlendMode
    ) : this(radius, spread, offset, blendMode, color.takeUnless(Color::isUnspecified) ?: Color.Black, null, alpha)

    /**
     * The color starts as black; if the brush is a SolidColor, init replaces it with the brush's
     * own color.
     */
    constructor(
        radius: Dp,
        brush: Brush,
        spread: Dp = 0.dp,
        offset: DpOffset = DpOffset.Zero,
        alpha: Float = 1f,
        blendMode: BlendMode = DrawScope.DefaultBlendMode
    ) : this(radius, spread, offset, blendMode, Color.Black, brush, alpha)

    val color: Color
    val brush: Brush?
    val alpha: Float

    init {
        // A SolidColor brush collapses into a plain color with a null brush. So SolidColor(Red)
        // and Color.Red produce equal params when the other settings match.
        when (brush) {
            is SolidColor -> {
                this.color = brush.value
                this.brush = null
            }
            else -> {
                this.color = color
                this.brush = brush
            }
        }
        // Alpha is clamped to 0..1: 1.5 becomes 1 and -0.2 becomes 0.
        this.alpha = alpha.coerceIn(0f, 1f)
    }

    /**
     * Keeps every setting except offset, which is reset to zero.
     */
    internal fun copyWithoutOffset() = ShadowParams(
        radius,
        spread,
        DpOffset.Zero,
        blendMode,
        color,
        brush,
        alpha
    )

    /**
     * Because alpha was clamped in init, inputs of 1.5 and 1.0 compare equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowParams) return false

        if (radius != other.radius) return false
        if (spread != other.spread) return false
        if (offset != other.offset) return false
        if (alpha != other.alpha) return false
        if (blendMode != other.blendMode) return false
        if (color != other.color) return false
        if (brush != other.brush) return false

        return true
    }

    /**
     * Hashes the same seven fields that equals compares, treating a null brush as 0, so equal
     * params hash alike.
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
        return "ShadowParams(radius=$radius, spread=$spread, offset=$offset, alpha=$alpha, blendMode=$blendMode, " +
                "color=$color, brush=$brush)"
    }

}
