/*
 * Measures elapsed wall-clock milliseconds per metric event: markStart records a start time, and
 * stop records an end time, computes the difference and then forgets both times for that event.
 */
package com.jaldavo.sdk.internal

object DurationTimer {

    private val startTimes = mutableMapOf<MetricEvent, Long>()
    private val endTimes = mutableMapOf<MetricEvent, Long>()

    private fun computeDuration(key: MetricEvent): Long? {
        if (key !in startTimes) return null
        return endTimes[key]!! - startTimes[key]!!
    }

    private fun recordEnd(key: MetricEvent) {
        endTimes[key] = System.currentTimeMillis()
    }

    fun markStart(key: MetricEvent) {
        startTimes[key] = System.currentTimeMillis()
        endTimes -= key
    }

    /**
     * Stopping an event with no start returns null; for example, a start at 1000 and a stop at
     * 1450 returns 450.
     */
    fun stop(key: MetricEvent): Long? {
        recordEnd(key)

        val duration = computeDuration(key)

        startTimes -= key
        endTimes -= key

        return duration
    }
}
