package shadow

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

/**
 * Subclasses build their shadow in updateShadowPath and paint it in drawShadowPath. The base class
 * decides when a rebuild is due and keeps the tint filter.
 */
abstract class ShadowPainter(@Suppress("PropertyName") val outline: Outline) {

    /** Used if a [generic][Outline.Generic] outline was passed. */
    private var path: Path? = null

    /** Used to quickly re-use a tint color filter. */
    private var colorFilter: ColorFilter? = null

    /** Color of the tint applied through [colorFilter]. */
    private var cachedColor: Color = Color.Unspecified

    /** Used if a [rounded][Outline.Rounded] outline was passed. */
    private var cornerRadius: CornerRadius = CornerRadius.Zero

    /*
     * Used to invalidate the shadow path if needed when drawing.
     */
    private var cachedSize: Size = Size.Unspecified
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    private var density: Float = 1f

    /**
     * Create a tint color filter if none has been created yet, or if the [color] changed.
     */
    private fun tintedColorFilter(color: Color): ColorFilter {
        // The filter is reused only for the exact colour it was made for. Any other colour
        // replaces it.
        if (colorFilter != null && cachedColor == color) {
            return colorFilter!!
        }

        val newColorFilter = ColorFilter.tint(color)
        cachedColor = color
        colorFilter = newColorFilter
        return newColorFilter
    }

    private fun updateOutline(outline: Outline) {
        when (outline) {
            is Outline.Generic -> {
                path = outline.path
                cornerRadius = CornerRadius.Zero
            }
            is Outline.Rounded -> {
                // Convert the outline into a generic path if it's not a simple rrect.
                if (outline.roundRect.isSimple) {
                    path = null
                    // A simple round rect has equal corners, so the top-left radius stands for all
                    // four and no path is needed.
                    cornerRadius = outline.roundRect.topLeftCornerRadius
                } else {
                    path = outline.roundRectPath
                    cornerRadius = CornerRadius.Zero
                }
            }
            is Outline.Rectangle -> {
                path = null
                cornerRadius = CornerRadius.Zero
            }
        }
    }

    /**
     * Draws the shadow, rebuilding the shadow path first when the size, layout direction or
     * density changed.
     */
    fun DrawScope.drawShadow(
        colorFilter: ColorFilter?,
        size: Size,
        color: Color,
        brush: Brush?,
        alpha: Float,
        blendMode: BlendMode
    ) {
        // Path and corner radius are refreshed from the outline on every draw, before the shadow
        // path may be rebuilt.
        updateOutline(outline)

        // A filter passed in wins. Otherwise a brush, or an unspecified colour, draws with no
        // tint.
        val paintColorFilter: ColorFilter? =
            colorFilter ?: if (brush != null || color.isUnspecified) {
                null
            } else {
                tintedColorFilter(color)
            }

        // Update the shadow path if needed.
        if (
            cachedSize == Size.Unspecified ||
            (cachedSize != size ||
                this@ShadowPainter.layoutDirection != this.layoutDirection ||
                this@ShadowPainter.density != this.density)
        ) {
            // Runs on the first draw, because cachedSize starts unspecified, and whenever size,
            // layout direction or density differ from the last rebuild.
            updateShadowPath(size, cornerRadius, path)
            cachedSize = size
            this@ShadowPainter.layoutDirection = this.layoutDirection
            this@ShadowPainter.density = this.density
        }

        drawShadowPath(size, cornerRadius, path, alpha, paintColorFilter, brush, blendMode)
    }

    /**
     * Forces the shadow path to be rebuilt on the next draw.
     */
    open fun invalidateShadow() {
        // An unspecified cachedSize alone forces the rebuild on the next draw. Direction and
        // density return to their starting values.
        cachedSize = Size.Unspecified
        layoutDirection = LayoutDirection.Ltr
        density = 1f
    }

    /** Optionally update caches based on [outline]. */
    protected abstract fun DrawScope.updateShadowPath(
        size: Size,
        cornerRadius: CornerRadius,
        path: Path?
    )

    /** Draw the pre-generated outline. */
    protected abstract fun DrawScope.drawShadowPath(
        size: Size,
        cornerRadius: CornerRadius,
        path: Path?,
        alpha: Float,
        colorFilter: ColorFilter?,
        brush: Brush?,
        blendMode: BlendMode
    )

}
