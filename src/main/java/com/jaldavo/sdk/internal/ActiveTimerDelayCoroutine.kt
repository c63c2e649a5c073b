/*
 * After a millisecond delay, sets FINISH_CONFIRM on the manager, then launches its server data
 * update without waiting for it.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch

class ActiveTimerDelayCoroutine(
    private val delayDuration: Long,
    private val manager: SollaVexManagerImpl
) {
    suspend operator fun invoke() {
        CoroutineDelays.delayMillis(delayDuration)
        manager.changeStateBridge(EventState.FINISH_CONFIRM)
        manager.scope.launch { manager.updateServerDataBridge() }
    }
}
