/*
 * Obtains a CancellableContinuation for a delegate, reusing one claimed from a ContinuationImpl2
 * when it can be reset, and registers cancellation handlers on one.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation

internal fun ActiveContinuation<*>.disposeOnCancel(handle: Releasable) = invokeOnCancellation(DisposeOnCancel(handle))

internal fun <T> getOrCreateCancellable(delegate: Continuation<T>): CancellableContinuation<T> {
    if (delegate !is ContinuationImpl2<T>) {
        // Any other delegate always gets a new continuation built with 1.
        return CancellableContinuation(delegate, 1)
    }
    // reuse the claimed continuation only if it could be reset
    delegate.claimReusableContinuation()?.takeIf { it.reuse() }?.let { return it }
    // Reached when nothing was claimed or reuse() returned false; the fresh continuation gets 2
    // instead of 1.
    return CancellableContinuation(delegate, 2)
}

internal fun <T> ActiveContinuation<T>.invokeOnCancellation(
    handler: CancelHandler2,      // the cancellation handler
) {
    // Other ActiveContinuation types are rejected; the check also smart-casts this so
    // invokeOnCancellationImpl can be called.
    if (this !is CancellableContinuation<*>) {
        throw UnsupportedOperationException("third-party implementation of CancellableContinuation is not supported")
    }
    invokeOnCancellationImpl(handler)
}
