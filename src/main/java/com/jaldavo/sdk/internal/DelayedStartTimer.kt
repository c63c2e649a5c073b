/*
 * Waits delayDuration milliseconds, then syncs local data in this coroutine.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.delay

internal suspend fun BeldaVexManagerImpl.delayedStartTimer(delayDuration: Long) {
    delay(delayDuration)
    syncLocalData()
}
