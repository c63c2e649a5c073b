/*
 * Counts down in a coroutine of the given scope, waiting intervalMillis before each step and
 * emitting the remaining count on ticks until it reaches zero or stop is called.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CountdownTimer(
    val intervalMillis: Long,
    private val scope: CoroutineScope
) {
    var ticks: EventFlow2<Long> = mutableEventFlow()
        private set

    private var job: Job? = null

    fun start(leftSeconds: Long) {
        if (job?.isActive == true)
            return

        var timerSecondsLeft = leftSeconds
        job = scope.launch {
            // Starting at 3 emits 2, 1 and then 0. A start of zero or less emits nothing, and
            // calling start while a job is active does nothing.
            while (isScopeActive() && timerSecondsLeft > 0) {
                delayMillis(intervalMillis)
                timerSecondsLeft--
                ticks.emit(timerSecondsLeft)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
