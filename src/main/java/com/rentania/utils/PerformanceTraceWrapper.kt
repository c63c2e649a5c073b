package com.rentania.utils

import android.os.SystemClock
import android.util.Log

/**
 * A named timing trace: start() and stop() bound the measured span, and attributes describe the
 * run. The result is written to the log when the trace stops.
 */
open class PerformanceTraceWrapper(val name: String) {
    private val attributes = LinkedHashMap<String, String>()
    private var startTime = 0L
    private var isRunning = false

    fun addAttribute(key: String, value: String) {
        attributes[key] = value
    }

    fun start() {
        startTime = SystemClock.elapsedRealtime()
        isRunning = true
    }

    /**
     * Stopping a trace that was never started, or twice, does nothing.
     */
    fun stop() {
        if (!isRunning) return
        isRunning = false
        val duration = SystemClock.elapsedRealtime() - startTime
        Log.d(TAG, "$name: $duration ms $attributes")
    }

    private companion object {
        const val TAG = "PerformanceTrace"
    }
}
