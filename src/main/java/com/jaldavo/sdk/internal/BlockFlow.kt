/*
 * Flow that runs the given block against the collector on every collect, so each collection starts
 * the block again.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.AbstractFlow

internal class BlockFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) :
    AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
