/*
 * Measures wall-clock durations per TransitionType: start records a timestamp, and stopAndGet
 * returns the elapsed milliseconds, then clears both entries for that key.
 */
package com.rentania.utils

object DurationTracker {
    private val startTimes: MutableMap<TransitionType, Long> = mutableMapOf()
    private val stopTimes: MutableMap<TransitionType, Long> = mutableMapOf()

    private fun elapsedTime(key: TransitionType): Long? {
        // Null when start was never called for the key; stopAndGet records a stop first, so the
        // stop lookup is set.
        return if (startTimes.containsKey(key)) stopTimes[key]!! - startTimes[key]!! else null
    }

    private fun recordStop(key: TransitionType) {
        stopTimes[key] = System.currentTimeMillis()
    }

    fun start(key: TransitionType) {
        startTimes[key] = System.currentTimeMillis()
        stopTimes.remove(key)
    }

    fun stopAndGet(key: TransitionType): Long? {
        recordStop(key);
        val elapsedTime = elapsedTime(key)
        startTimes.remove(key)
        stopTimes.remove(key)
        return elapsedTime
    }
}
