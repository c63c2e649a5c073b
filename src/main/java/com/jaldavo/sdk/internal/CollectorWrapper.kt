/*
 * Wraps a ValueEmitter so each emit first checks for cancellation, throwing instead of forwarding
 * once cancelled.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal class CollectorWrapper<T>(
    private val collector: ValueEmitter<T>,
) : ValueEmitter<T> {
    override suspend fun emit(value: T) {
        coroutineContext.ensureActive()
        collector.emit(value)
    }
}
