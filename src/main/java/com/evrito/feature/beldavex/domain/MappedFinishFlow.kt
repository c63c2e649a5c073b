/*
 * Wraps a flow of nullable states so that collectors receive only non-null states, with each null
 * turned into INIT by MappedFinishCollector.
 */
package com.evrito.feature.beldavex.domain

import com.evrito.feature.beldavex.data.BeldaVexState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFinishFlow(
    private val source: Flow<BeldaVexState?>
) : Flow<BeldaVexState> {
    override suspend fun collect(collector: FlowCollector<BeldaVexState>) {
        source.collect(MappedFinishCollector(collector))
    }
}
