package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/**
 * Read-only wrapper around a [ReadableState] that also holds an optional [Job].
 */
private class JobScopedFlow<T>(
    flow: ReadableState<T>,
    private val job: Job?
) : ReadableState<T> by flow, StateMarker<T>, FusibleState<T> {

    /**
     * Fusing calls fuseState with this wrapper rather than the wrapped flow.
     */
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: OverflowStrategy): DataStream<T> =
        fuseState(this, context, capacity, onBufferOverflow)
}
