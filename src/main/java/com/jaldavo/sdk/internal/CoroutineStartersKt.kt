/*
 * Starts coroutines by resuming an intercepted continuation with Unit. If starting throws, the
 * error is delivered to a completion continuation and then rethrown to the caller.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.DispatchException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

// Fails the completion with the unwrapped exception and rethrows it.
private fun resumeWithException(completion: Continuation<*>, e: Throwable) {
    // A DispatchException is replaced by its cause, so the completion and the caller see the
    // underlying error.
    val exception = if (e is DispatchException) e.cause else e
    completion.resumeWith(Result.failure(exception))
    throw exception
}

public fun Continuation<Unit>.startCoroutineUndispatched(fatalCompletion: Continuation<*>) {
    try {
        // Going through intercepted() lets the continuation's dispatcher take part in the resume.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(fatalCompletion, e)
    }
}

internal fun <R, T> (suspend (R) -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    try {
        // The coroutine is created unintercepted and then intercepted, so the start is handed to
        // the dispatcher in the completion's context.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
