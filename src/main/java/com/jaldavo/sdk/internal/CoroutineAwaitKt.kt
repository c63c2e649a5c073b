/*
 * Suspends until the enqueued HttpCall responds through AwaitListener, which also receives
 * coroutine cancellation via the same registered listener.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun HttpCall.await(): HttpResponse {
    return suspendCancellableCoroutine { continuation ->
        val callback = AwaitListener(call = this, continuation = continuation)
        enqueue(callback)

        continuation.invokeOnCancellation(callback)
    }
}
