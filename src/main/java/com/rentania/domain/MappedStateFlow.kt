/*
 * Wraps a flow of nullable states so collectors get a non-null state for every value. Collection
 * goes straight to the source through a wrapping collector, so nothing is buffered and each source
 * emission becomes exactly one emission downstream.
 */
package com.rentania.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStateFlow(
    private val source: Flow<CharityState?>
) : Flow<CharityState> {

    override suspend fun collect(collector: FlowCollector<CharityState>) {
        source.collect(MappedStateCollector(collector))
    }

    private class MappedStateCollector(
        private val collector: FlowCollector<CharityState>
    ) : FlowCollector<CharityState?> {

        // A missing state is reported as INIT
        override suspend fun emit(value: CharityState?) {
            collector.emit(value ?: CharityState.INIT)
        }
    }
}
