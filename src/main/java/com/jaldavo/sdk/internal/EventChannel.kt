package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException

/**
 * Receiving side of a channel that delivers elements of type [E].
 */
public interface EventChannel<out E> {
    /**
     * Attempts to take an element without suspending and returns the outcome.
     */
    public fun poll(): Any

    /**
     * Returns an iterator over the elements of this channel.
     */
    public operator fun iterator(): AsyncIterator<E>

    /**
     * Receives the next element, suspending while none is available.
     */
    public suspend fun receive(): E

    /**
     * Receives the next element, or a closed result if the channel is closed.
     */
    public suspend fun receiveCatching(): ValueOrClosed<E>

    /**
     * Cancels receiving from this channel with an optional [cause].
     */
    public fun cancel(cause: CancellationException?)
}
