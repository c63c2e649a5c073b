/*
 * Waits the given milliseconds, then pauses the manager's event.
 */
package com.jaldavo.sdk.internal

class SkipTimerCoroutine(
    private val skipDuration: Long,
    private val manager: SollaVexManagerImpl
) {
    suspend operator fun invoke() {
        CoroutineDelays.delayMillis(skipDuration)
        manager.pauseEvent()
    }
}
