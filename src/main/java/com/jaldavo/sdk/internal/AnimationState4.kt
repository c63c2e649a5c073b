/*
 * Base for animation states: subclasses supply the current state, target state and transitions,
 * while visibility lives here in a Compose mutable state that starts false.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.MutableState

sealed class AnimationState4<S> {
    private val visibleState: MutableState<Boolean> =
        createMutableStateWithDefaults(false)

    val isVisible: Boolean
        get() = visibleState.value

    fun setVisible(value: Boolean) {
        visibleState.value = value
    }

    abstract val currentState: S

    abstract fun setTargetState(value: S)

    abstract fun animateTo(transition: AnimationObject<S>)

    abstract fun finishTransition()
}
