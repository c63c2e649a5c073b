/*
 * Interface for drawing parameters where density, layout direction, background and color filter
 * have fixed default getters and no-op setters, while size and transform must be implemented.
 */
package com.jaldavo.sdk.internal

public interface DrawParams {

    public val density: Density
        get() = ScaleHolder.defaultScale

    /**
     * The default setter ignores its value, so the getter keeps returning the default unless both
     * are overridden.
     */
    public fun setDensity(value: Density) {}

    public val layoutDirection: LayoutDirection
        get() = LayoutDirection.Ltr

    public fun setLayoutDirection(value: LayoutDirection) {}

    public fun getSize(): Long

    public fun setSize(value: Long)

    public val background: ComposeCanvas
        get() = EmptyCanvas

    public fun setBackground(value: ComposeCanvas) {}

    public val colorFilter: GraphicsLayer?
        get() = null

    public fun setColorFilterValue(value: GraphicsLayer?) {}

    public fun getTransform(): DrawTransformer
}
