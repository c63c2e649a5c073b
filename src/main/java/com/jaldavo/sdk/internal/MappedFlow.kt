/*
 * Wraps a nullable stage flow so that collectors only ever receive non-null GameStage values.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the source stages, with a null stage replaced by INIT.
class MappedFlow(private val source: Flow<GameStage?>) : Flow<GameStage> {
    override suspend fun collect(collector: FlowCollector<GameStage>) {
        source.collect(MappedFlowCollector(collector))
    }

    /**
     * Each source emission is forwarded directly, so downstream suspension also suspends the
     * source.
     */
    class MappedFlowCollector(private val collector: FlowCollector<GameStage>) : FlowCollector<GameStage?> {
        override suspend fun emit(value: GameStage?) {
            collector.emit(value ?: GameStage.INIT)
        }
    }
}
