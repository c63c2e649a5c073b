/*
 * Text span that draws a drop shadow under the characters it covers.
 */
package com.jaldavo.sdk.internal

import android.text.TextPaint
import android.text.style.CharacterStyle

internal class ShadowSpan(
    private val color: Int,
    private val offsetX: Float,
    private val offsetY: Float,
    private val radius: Float,
) : CharacterStyle() {
    /**
     * The arguments are reordered to Paint's order: radius, dx, dy, color. A radius of 0 removes
     * the shadow layer.
     */
    override fun updateDrawState(tp: TextPaint) = tp.setShadowLayer(
        radius,
        offsetX,
        offsetY,
        color
    )
}
