/*
 * Waits for the given skip duration in milliseconds, then calls startSkipTimer on the manager.
 */
package com.evrito.feature.sollavex.domain

import com.jaldavo.sdk.internal.SollaVexManagerImpl
import kotlinx.coroutines.delay

private suspend fun SollaVexManagerImpl.skipTimer(skipDuration: Long) {
    delay(skipDuration)
    startSkipTimer()
}
