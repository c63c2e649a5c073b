/*
 * Keeps one version counter per table index in a state flow, and collectors receive the whole
 * array whenever it changes.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.MutableStateFlow

internal class ObservedTableVersions(size: Int) {

    private val tableVersions: MutableStateFlow<IntArray> = stateFlowOf(IntArray(size))

    suspend fun collect(collector: ValueEmitter<IntArray>) {
        tableVersions.collect(collector)
    }

    fun incrementTableVersions(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            // Retries compare-and-set until no concurrent write intervenes. Each pass builds a new
            // array, and ids outside 0 until size are ignored. For example, ids {1, 9} on [0, 0,
            // 0] give [0, 1, 0].
            do {
                val oldValue = tableVersions.value
                val newValue = IntArray(oldValue.size) { if (it in tableIds)  oldValue[it] + 1 else oldValue[it]}
            } while (!tableVersions.compareAndSet(oldValue, newValue))
        }
    }
}
