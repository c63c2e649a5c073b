/*
 * Functional interface that turns a shape, size, layout direction, density and shadow parameters
 * into a ShadowModifierNode. The companion's default builds the outline from the shape with the
 * size, direction and density, then wraps it with the shadow parameters.
 */
package com.jaldavo.sdk.internal

public fun interface OutlineFactory {

    public fun createOutline(
        shape: OutlineShape,
        size: Long,
        layoutDirection: LayoutDirection,
        density: Density,
        shadow: ShadowParams
    ): ShadowModifierNode

    public companion object {
        /**
         * Returns the same instance on every access.
         */
        public val default: OutlineFactory
            get() = DEFAULT_FACTORY

        private val DEFAULT_FACTORY = OutlineFactory { shape, size, layoutDirection, density, shadow ->
            val outline = shape.createOutline(
                size = size,
                layoutDirection = layoutDirection,
                density = density
            )

            ShadowModifierNode(params = shadow, outline = outline)
        }
    }
}
