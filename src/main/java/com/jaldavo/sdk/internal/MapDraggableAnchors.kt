/*
 * Answers anchor queries over a map from values to positions by scanning every entry. A missing
 * value gives NaN, and an empty map gives null anchors and NaN bounds.
 */
package com.jaldavo.sdk.internal

import kotlin.math.abs

private class MapDraggableAnchors<T>(
    private val anchors: Map<T, Float>,
) : DraggableAnchors<T> {
    override fun positionOf(value: T): Float {
        return anchors[value] ?: Float.NaN
    }

    override fun hasAnchor(value: T): Boolean {
        return anchors.containsKey(value)
    }

    override fun closestAnchor(position: Float): T? {
        return anchors.entries.minByOrNull { (_, anchorPosition) ->
            abs(position - anchorPosition)
        }?.key
    }

    override fun closestAnchor(position: Float, searchUpwards: Boolean): T? {
        // Anchors on the wrong side score infinity and lose. For example, position 5 searching
        // upwards with anchors at 3 and 8 gives 8. If every anchor is behind, the first entry is
        // returned.
        return anchors.entries.minByOrNull { (_, anchorPosition) ->
            val delta = if (searchUpwards) anchorPosition - position else position - anchorPosition
            if (delta < 0f) Float.POSITIVE_INFINITY else delta
        }?.key
    }

    override fun minPosition(): Float {
        return anchors.values.minOrNull() ?: Float.NaN
    }

    override fun maxPosition(): Float {
        return anchors.values.maxOrNull() ?: Float.NaN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors<*>) return false
        return anchors == other.anchors
    }

    /**
     * This matches equals, which compares only the anchor maps.
     */
    override fun hashCode(): Int = 31 * anchors.hashCode()

    override fun toString(): String = "MapDraggableAnchors($anchors)"
}
