/*
 * Describes a scroll axis through lazily read current and maximum values. toString calls both
 * lambdas, so it shows their values at that moment.
 */
package com.jaldavo.sdk.internal

internal class ScrollAxisRange(
    val value: () -> Float,
    val maxValue: () -> Float,
    val reverseScrolling: Boolean
) {
    override fun toString(): String =
        "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, " +
            "reverseScrolling=$reverseScrolling)"
}
