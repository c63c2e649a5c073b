/*
 * Re-emits upstream values, skipping each value whose selected key is judged equivalent to the key
 * of the last value that was emitted.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

internal class DistinctFlow<T>(
    private val upstream: DataFlow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val areEquivalent: (Any?, Any?) -> Boolean
) : DataFlow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Starts at the NULL marker, which is compared by identity, so the first value is always
        // emitted.
        var previousKey: Any? = NULL
        upstream.collect { value ->
            val key = keySelector(value)
            val previous = previousKey
            if (previous === NULL || !areEquivalent(previous, key)) {
                // Only emitted values update the stored key, so a skipped value never becomes the
                // comparison base.
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
