/*
 * Builds a clip outline from size, layout direction and density.
 */
package com.jaldavo.sdk.internal

interface OutlineShape {
    fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): ClipShape
}
