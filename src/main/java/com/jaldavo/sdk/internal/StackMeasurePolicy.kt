/*
 * Stacks every child at the origin and sizes the layout to the widest and tallest child. Each
 * child is measured with the parent's constraints unchanged.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.util.fastForEach
import kotlin.math.max

object StackMeasurePolicy : LayoutMeasurer2 {

    override fun measure(scope: MeasureScope, measurables: List<LayoutMeasurer>, constraints: Long) = when (measurables.size) {
        // With no children, the layout has zero size.
        0 -> {
            scope.layout(0, 0) {}
        }

        // A single child skips the list and gives the layout its exact size.
        1 -> {
            val placeable = measurables[0].measure(constraints)
            scope.layout(placeable.width, placeable.height) {
                placeable.place(0, 0)
            }
        }

        else -> {
            val placeables = ArrayList<Placeable>(measurables.size)
            var width = 0
            var height = 0
            // For example, children of 100x20 and 40x60 give a 100x60 layout.
            measurables.fastForEach { child ->
                val placeable = child.measure(constraints)
                width = max(width, placeable.width)
                height = max(height, placeable.height)
                placeables.add(placeable)
            }
            scope.layout(width, height) {
                placeables.fastForEach {
                    it.place(0, 0)
                }
            }
        }
    }
}
