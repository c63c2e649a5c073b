/*
 * Holds an axis-aligned float rectangle that is changed in place. It can be set, clipped by
 * intersect and shifted by translate, and it can test itself for emptiness.
 */
package com.jaldavo.sdk.internal

import kotlin.math.max
import kotlin.math.min

/**
 * A mutable 2D floating-point rect
 */
class MutableRect(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float,
) {

    fun set(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    /**
     * Keeps only the overlap by taking the larger left and top and the smaller right and bottom.
     * For example, (0,0,10,10) intersected with (5,5,20,20) gives (5,5,10,10). Disjoint rects give
     * an empty result instead of an error.
     */
    fun intersect(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = max(left, this.left)
        this.top = max(top, this.top)
        this.right = min(right, this.right)
        this.bottom = min(bottom, this.bottom)
    }

    fun translate(
        translateX: Float,
        translateY: Float
    ) {
        left += translateX
        top += translateY
        right += translateX
        bottom += translateY
    }

    /**
     * The Long packs two float bit patterns: x in the upper 32 bits and y in the lower 32.
     */
    fun translateOffset(offset: Long) {
        translate(Float.fromBits((offset shr 32).toInt()), Float.fromBits((offset and 0xFFFFFFFFL).toInt()))
    }

    /**
     * A zero or negative width or height counts as empty. The non-short-circuit or evaluates both
     * sides.
     */
    fun isEmpty(): Boolean {
        return (left >= right) or (top >= bottom)
    }

    override fun toString(): String =
        "MutableRect(" +
            "${left.toStringAsFixed(1)}, " +
            "${top.toStringAsFixed(1)}, " +
            "${right.toStringAsFixed(1)}, " +
            "${bottom.toStringAsFixed(1)})"
}
