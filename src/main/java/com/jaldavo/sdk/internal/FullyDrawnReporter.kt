/*
 * Tracks a one-time "fully drawn" report, with a single lock guarding all state. The runnable
 * reports only when nothing is pending and nothing has been reported yet, then calls finish().
 * finish() marks completion and runs and clears the registered callbacks while still holding the
 * lock.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.Executor

internal class FullyDrawnReporter(
    private val executor: Executor,
    private val reportFullyDrawn: () -> Unit
) {

    private val lock = Any()
    private var pendingCount = 0
    private var scheduled = false
    private var finished = false
    private val callbacks = mutableListOf<() -> Unit>()

    // Reports fully drawn once nothing is pending and it has not been reported yet.
    private val runnable = Runnable {
        synchronized(lock) {
            scheduled = false
            if (pendingCount == 0 && !finished) {
                reportFullyDrawn()
                // finish() takes the same lock again, which a JVM monitor allows for the thread
                // already holding it.
                finish()
            }
        }
    }

    fun finish() {
        synchronized(lock) {
            finished = true
            for (callback in callbacks) {
                callback.invoke()
            }
            callbacks.clear()
        }
    }

    val isFinished: Boolean
        get() = synchronized(lock) { finished }
}
