package com.jaldavo.sdk.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Zero or negative delays return at once without suspending.
 */
suspend fun delayMillis(timeMillis: Long) {
	if (timeMillis <= 0) return // don't delay
	return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
		// if we have timeMillis == Long.MAX_VALUE
		// then still wait forever, because it will take ~292 million years
		if (timeMillis < Long.MAX_VALUE) {
			getDelayExecutor(cont.context).scheduleResumeAfterDelay(timeMillis, cont)
		}
	}
}

suspend fun delayDuration(duration: Duration) = delayMillis(toMillisCeil(duration))

/**
 * Falls back to the default scheduler when the interceptor is not a DelayScheduler.
 */
fun getDelayExecutor(context: CoroutineContext): DelayScheduler {
	// if we are using ContinuationInterceptor, it means an alternative Delay was provided
	return context[ContinuationInterceptor] as? DelayScheduler ?: DefaultDelay.get()
}

// rounds a positive duration up to whole milliseconds, anything else gives 0
fun toMillisCeil(duration: Duration): Long {
	if (duration.isPositive()) {
		// Adding just under 1 ms before truncating rounds up: 1 ns gives 1 ms, 1.5 ms gives 2 ms.
		return (duration + 999_999L.nanoseconds).inWholeMilliseconds
	}
	return 0L
}
