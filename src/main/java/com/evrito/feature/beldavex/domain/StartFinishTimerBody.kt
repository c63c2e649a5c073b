/*
 * Waits delayDuration milliseconds, then calls the manager's finishEvent; if the waiting coroutine
 * is cancelled, finishEvent is skipped.
 */
package com.evrito.feature.beldavex.domain

import kotlinx.coroutines.delay

internal class StartFinishTimerBody(
    private val delayDuration: Long,
    private val manager: BeldaVexManagerImpl
) {
    suspend operator fun invoke() {
        delay(delayDuration)
        manager.finishEvent()
    }
}
