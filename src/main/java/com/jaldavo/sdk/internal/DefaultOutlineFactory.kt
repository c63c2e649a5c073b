/*
 * Builds an outline by asking the shape for it at the given size, direction and density, then
 * pairs it with the shadow settings.
 */
package com.jaldavo.sdk.internal

internal object DefaultOutlineFactory : OutlineFactory2 {
    override fun createOutline(
        shape: OutlineShape,
        size: Long,
        layoutDirection: LayoutDirection,
        density: Density2,
        shadow: ShadowParams
    ): ShadowedOutline {
        return ShadowedOutline(shadow, shape.createOutline(size, layoutDirection, density))
    }
}
