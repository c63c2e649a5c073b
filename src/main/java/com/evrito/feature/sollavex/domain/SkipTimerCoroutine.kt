package com.evrito.feature.sollavex.domain

import kotlinx.coroutines.delay

private suspend fun SollaVexManagerImpl.skipTimer(skipDuration: Long) {
    // If cancelled during this delay, finishSkipTimer never runs.
    delay(skipDuration)
    finishSkipTimer()
}
