/*
 * Creates state flows and applies buffering to readable state flows. A null initial value is
 * replaced by a marker, and some buffer requests return the flow itself instead of wrapping it.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow

private val NONE = SymbolTag("NONE")
private val PENDING = SymbolTag("PENDING")

/**
 * A null value is stored as NullMarker.VALUE because the implementation needs a non-null value.
 */
public fun <T> stateFlowOf(value: T): MutableStateFlow<T> = StateFlowImpl(value ?: NullMarker.VALUE)

public fun <T> ReadableState<T>.buffer(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
): DataFlow<T> {
    // Capacities 0, 1 and -2 combined with DROP_OLDEST are returned unchanged
    if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) {
        return this as DataFlow<T>
    }
    // Every other combination is wrapped in a new buffered flow on the given context.
    return createBufferedFlow(this, context, capacity, onBufferOverflow)
}
