package com.jaldavo.sdk.internal

/**
 * Asynchronous iterator for a sequence that supports suspending calls.
 */
interface AsyncIterator<out T> {
    /**
     * Returns 'true' if the iterator has more elements.
     */
    suspend operator fun hasNext(): Boolean

    /**
     * Returns the next element in the iteration.
     */
    operator fun next(): T
}
