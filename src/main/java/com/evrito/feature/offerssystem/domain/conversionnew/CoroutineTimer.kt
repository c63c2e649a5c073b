/*
 * Counts down from a given number of seconds, emitting each decremented value on tick once every
 * intervalMillis until stop cancels the loop.
 */
package com.evrito.feature.offerssystem.domain.conversionnew

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class CoroutineTimer(
    val intervalMillis: Long,
    val scope: CoroutineScope
) {

    var tick = MutableSharedFlow<Long>()

    private var job: Job? = null

    fun start(leftSeconds: Long) {
        // A second start while the timer is running is ignored, and its leftSeconds is discarded.
        if (job?.isActive == true) return

        var timerSecondsLeft = leftSeconds
        job = scope.launch {
            while (isActive) {
                delay(intervalMillis)
                // Pre-decrement means start(10) emits 9, then 8, and keeps going below zero until
                // stop is called.
                tick.emit(--timerSecondsLeft)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
