/*
 * Paints a shape's shadow. On each draw it asks the OutlineFactory for an outline of the shape at
 * the scope's size and layout direction, then draws that outline with the shadow's color, brush
 * and blend mode. Alpha, color filter and layout direction passed to the apply hooks are stored,
 * and each hook returns true.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ShadowPainter(
    private val shape: OutlineShape,
    private val shadow: ShadowParams,
    private val renderCreator: OutlineFactory
) : AbstractPainter() {

    /**
     * Convenience constructor that uses the default outline factory.
     */
    constructor(shape: OutlineShape, shadow: ShadowParams) : this(
        shape, shadow,
        OutlineFactory.Default.toCreator()
    )

    private var colorFilter2: ColorFilter? = null
    private var alpha2 = 1.0f
    private var layoutDirection2: LayoutDirection = LayoutDirection.Ltr

    override fun onApplyAlpha(alpha: Float): Boolean {
        alpha2 = alpha
        return true
    }

    override fun onApplyColorFilter(colorFilter: ColorFilter?): Boolean {
        colorFilter2 = colorFilter
        return true
    }

    override fun onApplyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        layoutDirection2 = layoutDirection
        return true
    }

    override val intrinsicSize: Long
        get() = Color2.SizeCompanion.alone

    override fun DrawScope.onDraw() {
        renderCreator.createOutline(
            shape,
            this.size,
            this.layoutDirection,
            this,
            shadow
        ).draw(
            this,
            colorFilter2,
            this.size,
            shadow.color,
            shadow.brush,
            ((shadow.alpha * alpha2).coerceIn(0f, 1f)), shadow.blendMode
        )
    }
}
