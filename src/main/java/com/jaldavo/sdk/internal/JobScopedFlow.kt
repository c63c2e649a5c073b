package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext

/**
 * Read-only wrapper around a [ReadableState] that also holds an optional [Job2].
 */
private class JobScopedFlow<T>(
    flow: ReadableState<T>,
    private val job: Job2?
) : ReadableState<T> by flow, StateMarker<T>, FusibleState<T> {

    /**
     * Fusing calls fuseState with this wrapper rather than the wrapped flow.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: OverflowStrategy): DataStream<T> =
        fuseState(this, context, capacity, onBufferOverflow)
}
