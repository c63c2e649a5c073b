/*
 * Buffered flow that hands its collector straight to the upstream flow and adds no transformation
 * of its own; create builds the same type around that upstream with new context, capacity or
 * overflow settings.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Channel-backed flow that collects the upstream [flow] as is.
 */
internal class ConflatedFlow<T>(
    flow: DataFlow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : BufferedFlow<T, T>(flow, context, capacity, onBufferOverflow) {
    protected override fun create(
        context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow
    ): BufferedFlowBase<T> =
        ConflatedFlow(flow, context, capacity, onBufferOverflow)

    protected override suspend fun collectTo(collector: ValueEmitter<T>) =
        flow.collect(collector)

    /**
     * Returns the unwrapped upstream flow itself.
     */
    override val dropOperators: DataFlow<T> get() = flow
}
