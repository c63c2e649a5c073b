/*
 * Maps a retry attempt index to the delay, in milliseconds, that a policy waits before reloading.
 */
package com.evrito.maxapplovin.api.ads.reloadpolicy

interface RetryDelayStrategy {
    fun calculateDelay(retryAttempt: Int): Long
}
