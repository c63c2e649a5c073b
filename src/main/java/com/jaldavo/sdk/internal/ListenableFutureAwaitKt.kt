package com.jaldavo.sdk.internal

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the [ListenableFuture] to complete, and returns the resulting value or throws the resulting exception.
 */
suspend fun <T> ListenableFuture<T>.await(): T {
    try {
        // An already completed future returns its value without suspending.
        if (isDone) return FutureValues.getDone(this)
    } catch (e: ExecutionException) {
        // The ExecutionException of a failed future is unwrapped and its cause rethrown
        throw e.unwrapCause()
    }
    return suspendCancellableCoroutine { cont ->
        val listener = FutureResumeRunnable<T>(this, cont)
        // With a direct executor, the continuation resumes on whichever thread completes the
        // future.
        addListener(listener, DirectCallExecutor)
        cont.invokeOnCancellation {
            // Cancelling the coroutine cancels the future without interrupting a running task.
            cancel(false)
        }
    }
}

fun ExecutionException.unwrapCause(): Throwable {
    return cause!!
}
