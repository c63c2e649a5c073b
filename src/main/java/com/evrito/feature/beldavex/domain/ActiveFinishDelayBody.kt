/*
 * Waits delayDuration milliseconds, then switches the manager to FINISH_CONFIRM and refreshes from
 * the server.
 */
package com.evrito.feature.beldavex.domain

import com.evrito.feature.beldavex.data.BeldaVexState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ActiveFinishDelayBody(
    private val delayDuration: Long,
    private val manager: BeldaVexManagerImpl
) {
    suspend operator fun invoke() {
        delay(delayDuration)
        manager.changeState(BeldaVexState.FINISH_CONFIRM)
        // The refresh is launched in the manager's scope and not awaited, so invoke returns right
        // after the state change.
        manager.scope.launch { manager.updateFromServer() }
    }
}
