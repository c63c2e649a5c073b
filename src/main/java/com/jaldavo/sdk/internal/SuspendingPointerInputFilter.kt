/*
 * Gives a pointer-event handler timeouts and cancellation by failing its stored awaiting
 * continuation. withTimeout starts a watchdog coroutine in the given scope that, once the time has
 * passed, resumes that continuation, if one is set, with a timeout exception. withTimeoutOrNull
 * turns that timeout into null. CancelHandler passes a cancellation cause to cancel, which fails
 * the continuation and clears it.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope

internal class SuspendingPointerInputModifierNodeImpl {

    private class PointerEventHandlerCoroutine(
        private val scope: CoroutineScope
    ) {
        // Continuation of the handler that is waiting for the next pointer event.
        private var awaitingContinuation: Continuation<*>? = null

        fun cancel(cause: Throwable?) {
            // A null cause becomes a plain CancellationException, so the waiting handler always
            // receives an exception.
            awaitingContinuation?.resumeWithException(cause ?: CancellationException())
            // Clearing the continuation stops it from being resumed a second time, which a
            // continuation does not allow.
            awaitingContinuation = null
        }

        suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend PointerEventHandlerCoroutine.() -> T): T? {
            return try {
                withTimeout(timeMillis, block)
            } catch (e: PointerEventTimeoutCancellationException) {
                null
            }
        }

        suspend fun <T> withTimeout(timeMillis: Long, block: suspend PointerEventHandlerCoroutine.() -> T): T {
            val job = scope.launch {
                // Waits in two steps, the last 8 ms separately, then fails the waiting handler.
                DelayHelper.delayMillis(timeMillis - 8L)
                DelayHelper.delayMillis(8L)
                // For example, timeMillis 100 waits 92 ms and then 8 ms before failing the
                // handler.
                awaitingContinuation?.resumeWithException(PointerEventTimeoutCancellationException(timeMillis))
            }
            try {
                return block()
            } finally {
                // Cancelling in finally stops the watchdog whether the block returns or throws, so
                // a finished block is not failed later.
                job.cancel()
            }
        }
    }

    private class CancelHandler(private val handlerCoroutine: PointerEventHandlerCoroutine) : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
            handlerCoroutine.cancel(cause)
        }
    }
}
