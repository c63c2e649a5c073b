/*
 * Creates overscroll effects by passing a context, density converter, glow color and draw padding
 * to dh on each call. Equality and hash code use exactly those four values, so factories built
 * from equal inputs compare equal and hash alike.
 */
package com.jaldavo.sdk.internal

import android.content.Context

private class EdgeEffectFactory(
    private val context: Context,
    private val density: DensityConverter2,
    private val glowColor: m40,
    private val glowDrawPadding: Paddings
) : ZX2 {

    override fun createEdgeEffect(): Overscroll {
        return dh(context, density, glowColor, glowDrawPadding)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes rather than using an is-check.
        if (other?.javaClass != EdgeEffectFactory::class.java) return false

        other as EdgeEffectFactory

        if (context != other.context) return false
        if (density != other.density) return false
        if (glowColor != other.glowColor) return false
        if (glowDrawPadding != other.glowDrawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash over the same four fields that equals checks, which keeps the
        // two consistent.
        var result = context.hashCode()
        result = result * 31 + density.hashCode()
        result = result * 31 + glowColor.hashCode()
        result = result * 31 + glowDrawPadding.hashCode()
        return result
    }
}
