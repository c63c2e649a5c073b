/*
 * Immutable value for a progress position within a float range, with an optional step count,
 * compared by value across all three fields.
 */
package com.jaldavo.sdk.internal

internal class ProgressBarRangeInfo(
    val current: Float,
    val range: ComparableRange<Float>,
    val steps: Int = 0
) {
    init {
        // NaN is rejected because NaN never equals itself, so equals would fail even for the same
        // values.
        require(!current.isNaN()) { "current must not be NaN" }
    }

    companion object {
        /**
         * Range info with zero progress and an empty range.
         */
        val Zero: ProgressBarRangeInfo = ProgressBarRangeInfo(0f, 0f..0f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false

        if (current != other.current) return false
        if (range != other.range) return false
        if (steps != other.steps) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }
}
