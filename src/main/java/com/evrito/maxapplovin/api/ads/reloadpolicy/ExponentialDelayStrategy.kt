/*
 * Backoff strategy that doubles the delay with each retry attempt.
 */
package com.evrito.maxapplovin.api.ads.reloadpolicy

import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ExponentialDelayStrategy() : RetryDelayStrategy {

    // 2^attempt seconds, with the exponent capped at 6.
    override fun calculateDelay(retryAttempt: Int): Long {
        // Attempt 0 gives 0 ms, attempt 3 gives 8000 ms, and any attempt from 6 up gives 64000 ms.
        if (retryAttempt == 0) return 0L
        val exponent = 2.0.pow(retryAttempt.coerceAtMost(6))
        return TimeUnit.SECONDS.toMillis(exponent.toLong())
    }
}
