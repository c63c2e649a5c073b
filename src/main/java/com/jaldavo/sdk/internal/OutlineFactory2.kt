/*
 * Contract for turning a shape, packed size, layout direction, density and shadow settings into a
 * shadowed outline. The companion returns the shared DefaultOutlineFactory.
 */
package com.jaldavo.sdk.internal

interface OutlineFactory2 {
    fun createOutline(
        shape: OutlineShape,
        size: Long,
        layoutDirection: LayoutDirection,
        density: Density2,
        shadow: ShadowParams
    ): ShadowedOutline

    companion object {
        private val DefaultFactory: OutlineFactory2 = DefaultOutlineFactory
        fun getDefaultFactory(): OutlineFactory2 {
            return DefaultFactory
        }
    }
}
