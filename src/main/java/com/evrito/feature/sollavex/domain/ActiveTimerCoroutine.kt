package com.evrito.feature.sollavex.domain

import com.jaldavo.sdk.internal.SollaVexManagerImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Waits out the active period, asks for finish confirmation, then finishes the timer in a new coroutine.
private suspend fun SollaVexManagerImpl.activeTimer(delayDuration: Long) {
    delay(delayDuration)
    changeState(SollaVexState.FINISH_CONFIRM)
    // Launched in scope, so cancelling this coroutine afterwards does not stop the finish.
    scope.launch { updateServerData() }
}
