/*
 * Wraps a width, a height and a color-returning function into a new LayoutPlacement.
 */
package com.jaldavo.sdk.internal

class LayoutFactory {
    fun createLayout( width: Int, height: Int, place: () -> ColorValue): LayoutPlacement {
        return LayoutPlacement( width, height, place)
    }
}
