/*
 * Keeps one ad unit's AdState in a StateFlow. updateState replaces the whole snapshot, and
 * StateFlow skips any new value that equals the current one, so collectors see only actual
 * changes.
 */
package io.oblatec.internal.displaybanner

import io.oblatec.internal.state.AdState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides snapshot of [io.oblatec.internal.state.AdState]
 */
internal interface AdUnitStateHolder {

    val state: StateFlow<AdState>

    fun updateState(newState: AdState)

    class DefaultAdUnitStateHolder(initialState: AdState = AdState()) : AdUnitStateHolder {

        override val state: MutableStateFlow<AdState> = MutableStateFlow(initialState)

        override fun updateState(newState: AdState) {
            state.value = newState
        }
    }
}
