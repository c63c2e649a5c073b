/*
 * Sizes a corner as a percentage of the shape size's minDimension, rejecting percentages outside 0
 * to 100 when it is built.
 */
package com.jaldavo.sdk.internal

internal class PercentCornerSize(private val percent: Float) : SizeCalculator {
    init {
        if (percent < 0 || percent > 100) {
            Preconditions.requireArgument("The percent should be in the range of [0, 100]")
        }
    }

    override fun calculateSize(shapeSize: Long, density: Density): Float {
        // For example, percent 25 with minDimension 80 gives 20; density plays no part.
        return shapeSize.minDimension * (percent / 100f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        // compareTo uses total ordering, so 0f and -0f differ, which keeps it consistent with
        // Float.hashCode.
        return percent.compareTo(other.percent) == 0
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
