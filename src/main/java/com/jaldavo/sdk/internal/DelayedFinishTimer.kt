/*
 * Waits delayDuration milliseconds, sets FINISH_CONFIRM, then launches a server update without
 * awaiting it.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun BeldaVexManagerImpl.delayedFinishTimer(delayDuration: Long) {
    delay(delayDuration)
    applyState(GameStage.FINISH_CONFIRM)
    scope.launch {
        runUpdateFromServer()
    }
}
