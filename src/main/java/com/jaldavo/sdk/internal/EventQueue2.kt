/*
 * Declares the QueuedEvent queue operations: enqueue, take up to a limit, cancel, and drain
 * repeats.
 */
package com.jaldavo.sdk.internal

internal interface EventQueue2 {
    fun enqueue(event: QueuedEvent)
    fun take(limit: Int): List<QueuedEvent>
    fun drainRepeats(maxRepeatCount: Int): Int
    fun cancel(event: QueuedEvent)
}
