package com.evrito.feature.sollavex.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Re-emits the source states, treating a missing state as INIT.
class MappedStateFlow(
    private val source: Flow<SollaVexState?>
) : Flow<SollaVexState> {

    /**
     * Each collect re-collects the source.
     */
    override suspend fun collect(collector: FlowCollector<SollaVexState>) {
        // Each source value, null included, yields one emission in order.
        source.collect { state ->
            collector.emit(
                state ?: SollaVexState.INIT
            )
        }
    }
}
