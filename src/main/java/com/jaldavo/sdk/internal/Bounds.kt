/*
 * Immutable rectangle of four integer edges that converts to and from android.graphics.Rect and
 * compares and hashes by value over all four edges.
 */
package com.jaldavo.sdk.internal

import android.graphics.Rect

class Bounds(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    fun getHeight(): Int {
        return bottom - top
    }

    fun getLeft(): Int {
        return left
    }

    fun getTop(): Int {
        return top
    }

    fun getWidth(): Int {
        return right - left
    }

    /**
     * True only when both sizes are zero, e.g. [5,5,5,9] has width 0 but height 4, so it is not
     * zero.
     */
    fun isZero(): Boolean {
        return getHeight() == 0 && getWidth() == 0
    }

    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and every other type; because the class is final, only Bounds instances
        // reach the field comparison.
        if (other?.javaClass != Bounds::class.java) return false

        other as Bounds

        if (left != other.left) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (bottom != other.bottom) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String {
        return Bounds::class.java.simpleName + " { " + "[$left,$top,$right,$bottom]" + " }"
    }
}
