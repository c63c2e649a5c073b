/*
 * Creates BlocksStartTime traces and keeps only the newest one. The static stop() ends it without
 * a reference, and a new create() drops the earlier one without stopping it.
 */
package com.rentania.utils

class BlocksStartTimer : PerformanceTraceWrapper("BlocksStartTime") {

    companion object BlocksStartTimerControl {
        private var current: BlocksStartTimer? = null

        fun create(): BlocksStartTimer {
            val timer = BlocksStartTimer()
            current = timer
            return timer
        }

        fun stop() {
            current?.stop()
            current = null
        }
    }
}
