/*
 * An Int shared flow that starts at initialValue; reads and delta updates run under its own lock,
 * so concurrent additions are not lost.
 */
package com.jaldavo.sdk.internal

private class CounterStateFlow(initialValue: Int) : SharedFlowBase<Int>(1, Int.MAX_VALUE, RJ.DROP_OLDEST), ReadOnlyState<Int> {
    init {
        tryEmit(initialValue)
    }

    override val value: Int
        get() =
            synchronized(this) {
                return currentValue()
            }

    fun addDelta(delta: Int): Boolean =
        synchronized(this) {
            tryEmit(currentValue() + delta)
        }
}
