/*
 * Declares a closed range over comparable values that also exposes its own less-or-equal
 * comparison.
 */
package com.jaldavo.sdk.internal

interface ComparableRange<T : Comparable<T>> : kotlin.ranges.ClosedRange<T> {
    override fun contains(value: T): Boolean
    override fun isEmpty(): Boolean

    fun isLessOrEqual(a: T, b: T): Boolean
}
