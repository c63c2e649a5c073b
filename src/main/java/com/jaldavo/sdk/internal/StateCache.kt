/*
 * Keeps one VersionedState in a state flow and applies updates through a compare-and-set loop, so
 * a concurrent change makes the loop recompute from the fresh value.
 */
package com.jaldavo.sdk.internal

/**
 * Хранит версируемое состояние.
 */

internal class StateCache<T : Any> {

    private val stateHolder = stateFlowOf(InitialState as VersionedState<T>)

    val state: VersionedState<T> get() = stateHolder.value

    fun asFlow(): DataFlow<VersionedState<T>> = stateHolder

    /**
     * Initial or failed states are replaced outright; data is replaced only by a higher version (3
     * replaces 2, but 3 does not replace 3); a loading state is kept. Returns what was stored.
     */
    fun updateState(newState: VersionedState<T>): VersionedState<T> {
        var result: VersionedState<T>
        do {
            val oldState = stateHolder.value
            result = when (oldState) {
                is ReadFailure,
                InitialState -> {
                    newState
                }
                is ImmutableData -> {
                    // Обновляем, только если новая версия больше текущей.
                    if (newState.version > oldState.version) newState
                    else oldState
                }
                is LoadingState -> oldState
            }
        } while (!stateHolder.compareAndSet(oldState, result))
        return result
    }
}
