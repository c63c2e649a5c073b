package com.evrito.feature.beldavex.domain

import com.evrito.feature.beldavex.data.BeldaVexState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Never emits null downstream; every other value passes through unchanged and in order.
 */
internal class MappedFinishCollector(
    private val downstream: FlowCollector<BeldaVexState>
) : FlowCollector<BeldaVexState?> {
    override suspend fun emit(value: BeldaVexState?) {
        // A missing state is passed on as INIT.
        downstream.emit(value ?: BeldaVexState.INIT)
    }
}
