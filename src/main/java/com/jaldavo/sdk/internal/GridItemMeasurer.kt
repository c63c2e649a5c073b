/*
 * Base for grid item measurers: measureItem caches each item's measured placeables by index, and
 * subclasses build items through createItem.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.r

internal abstract class GridItemMeasurer<T : LazyItem> {

    private val cache: IntKeyMap<List<r>> = mutableIntKeyMapOf()

    abstract fun createItem(index: Int, lane: Int, span: Int, constraints: Long): T

    // Measures the children of the item at [index] once and caches the resulting placeables
    fun ChildMeasureScope.measureItem(
        index: Int,
        constraints: Long
    ): List<r> {
        // The key is the index alone, so a later call for the same index returns the first
        // placeables even when the constraints differ.
        val cached = cache[index]
        if (cached != null) return cached

        val measurables = getChildMeasurables(index)
        val placeables = ArrayList<r>(measurables.size)
        for (i in measurables.indices) {
            placeables += measurables[i].measure(constraints)
        }
        cache[index] = placeables
        return placeables
    }

}
