/*
 * Casts each emitted value to ReadyState, throwing on other types; Ready marks the presenter's
 * state ready.
 */
package com.jaldavo.sdk.internal

class StateCollector(
    private val presenter: GamePresenter
) : ValueEmitter {
    suspend fun onReadyState(state: ReadyState) = when (state) {
        ReadyState.Ready -> presenter.state.setReady(true)
    }

    override suspend fun emit(value: Any?) {
        onReadyState(value as ReadyState)
    }
}
