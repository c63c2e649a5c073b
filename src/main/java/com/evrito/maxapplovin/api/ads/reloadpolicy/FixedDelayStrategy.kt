/*
 * Strategy that returns the same delay in milliseconds for every attempt.
 */
package com.evrito.maxapplovin.api.ads.reloadpolicy

class FixedDelayStrategy(private val delayMillis: Long) : RetryDelayStrategy {

    override fun calculateDelay(retryAttempt: Int): Long = delayMillis
}
