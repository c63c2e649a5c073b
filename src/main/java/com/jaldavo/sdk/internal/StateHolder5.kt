/*
 * Keeps a state in mutable state with no animation: setTargetState replaces the current value at
 * once, and animateTo and finishTransition do nothing.
 */
package com.jaldavo.sdk.internal

internal class StateHolder5<S>(initialState: S) : AnimationState4<S>() {
    private val currentState = mutableState(initialState)

    private val pendingState = mutableState(initialState)

    override fun getCurrentState(): S =
        currentState.value

    override fun setTargetState(value: S) {
        currentState.value = value
    }

    override fun animateTo(transition: AnimationObject<S>) {
    }

    override fun finishTransition() {
    }
}
