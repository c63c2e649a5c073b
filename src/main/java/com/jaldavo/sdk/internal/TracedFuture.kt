/*
 * Runs a block on the executor and reports the outcome in two ways: through an ObservableValue
 * that starts at Pending and through a CallbackToFutureAdapter future. Both are wrapped in a
 * TracedFutureImpl.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.Executor

fun traceFuture(
    tracer: Tracer,
    label: String,
    executor: Executor,
    block: () -> Unit
): TracedFuture {
    val state = ObservableValue<TracedFuture.State>(TracedFuture.Pending)
    val future = CallbackToFutureAdapter.getFuture { completer ->
        executor.execute {
            // The flag is read once, so endSection runs only when beginSection did.
            val enabled = tracer.isEnabled()
            try {
                if (enabled) tracer.beginSection(label)
                try {
                    block()
                    state.setValue(TracedFuture.Success)
                    completer.set(TracedFuture.Success)
                } catch (error: Throwable) {
                    state.setValue(TracedFuture.State.Failure(error))
                    completer.setException(error)
                }
            } finally {
                if (enabled) tracer.endSection()
            }
        }
    }
    return TracedFutureImpl(state, future)
}
