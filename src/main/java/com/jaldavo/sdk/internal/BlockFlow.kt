package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

internal class BlockFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) :
    AbstractFlow<T>() {
    /**
     * Runs block again for every collector, so each collection starts from scratch.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        collector.block()
    }
}
