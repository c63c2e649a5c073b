/*
 * Delivers every value to the downstream emitter inside a fixed coroutine context without
 * re-dispatching, computing that context's thread-local state once at construction.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

private class ContextPreservingCollector<T>(
    downstream: ValueEmitter<T>,
    private val emitContext: CoroutineContext
) : ValueEmitter<T> {

    private val threadContextState: Any =
        updateThreadContext(emitContext)

    /**
     * Built once, so each emit reuses the same lambda instead of allocating one.
     */
    private val collectAction: suspend (T) -> Unit =
        { value -> downstream.emit(value) }

    // Forwards each value to the downstream collector inside emitContext without re-dispatching.
    override suspend fun emit(value: T) {
        withUndispatchedContext(
            emitContext,
            value,
            threadContextState,
            collectAction
        )
    }
}
