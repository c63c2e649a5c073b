/*
 * Keeps a list of non-negative intervals that are added and removed one at a time, and reports the
 * smallest start and the largest end among the intervals it holds.
 */
package com.jaldavo.sdk.internal

class IntervalSet {

    private val intervals = MutableVector<Interval>(arrayOfNulls<Interval>(16), 0)

    fun addInterval(start: Int, end: Int): Interval {
        val interval = Interval(start, end)
        intervals += interval
        return interval
    }

    val maxEnd: Int
        get() {
            // Starts from the last interval and then scans all of them: (2,5), (0,9) and (4,6)
            // give 9.
            var end = intervals.last().end
            intervals.forEach { interval ->
                if (interval.end > end) {
                    end = interval.end
                }
            }
            return end
        }

    val minStart: Int
        get() {
            // For the same intervals this gives 0.
            var start = intervals.last().start
            intervals.forEach { interval ->
                if (interval.start < start) {
                    start = interval.start
                }
            }
            if (start < 0) preconditionFailed("negative minIndex")
            return start
        }

    fun hasIntervals() = intervals.isNotEmpty()

    fun removeInterval(interval: Interval) {
        intervals.remove(interval)
    }

    data class Interval(val start: Int, val end: Int) {
        init {
            // Interval(3,3) is allowed as a zero-width range; Interval(3,2) fails.
            if (start < 0) preconditionFailed("negative start index")
            if (end < start) preconditionFailed("end index greater than start")
        }
    }
}
