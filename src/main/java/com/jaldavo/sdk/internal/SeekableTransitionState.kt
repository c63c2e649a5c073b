/*
 * Seeks one transition. The current state is read from `stateHolder`, and the play time is derived
 * from `fractionSource` times the transition's total duration. `animateTo` binds the state to one
 * transition object, and `finishTransition` releases it and stops observation. `updateFrame`
 * re-registers read observation through `transitionObserver` and pushes a new play time only when
 * `playTimeNanos` has changed to a nonzero value. The lateinit holders must be assigned before any
 * accessor runs, or the access throws UninitializedPropertyAccessException.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.math.roundToLong

class SeekableTransitionState<S> protected constructor() : AnimationState4<S>() {

    override val currentState: S
        get() = stateHolder.value

    override fun animateTo(targetState: AnimationObject<S>) {
        // Rebinding to the same object is allowed, but a different transition while one is bound
        // fails.
        if (transition != null && targetState != transition) {
            Failures.failState("An instance of SeekableTransitionState has been used in different " +
                    "Transitions. Previous instance: $transition, new instance: $targetState")
        }
        transition = targetState
    }

    override fun setTargetState(targetState: S) {
        stateHolder.value = targetState
    }

    /**
     * Clearing `transition` makes `updatePlayTime` a no-op until `animateTo` binds a new one.
     */
    override fun finishTransition() {
        transition = null
        transitionObserver.clear(this)
    }

    fun getFraction() = fractionSource.floatValue

    private var playTimeNanos = 0L
    private lateinit var fractionSource: MutableFloatState

    private var transition: AnimationObject<S>? = null
    private lateinit var stateHolder: MutableState<S>

    private lateinit var onFrame: () -> Unit

    fun registerFrameCallback() {
        transitionObserver.observeReads(
            this,
            onTransitionStateChanged,
            onFrame,
        )
    }

    /**
     * `playTimeNanos` is compared before and after registering, so an unchanged value or a zero
     * value pushes nothing.
     */
    fun updateFrame() {
        val previousPlayTime = playTimeNanos
        registerFrameCallback()
        if (previousPlayTime != playTimeNanos && playTimeNanos != 0L) {
            updatePlayTime()
        }
    }

    /**
     * Example: fraction 0.25 with a total of 400,000,000 ns sets the play time to 100,000,000 ns.
     */
    private fun updatePlayTime() {
        val t = transition ?: return
        t.setPlayTimeNanos(
            (getFraction() *
                    t.totalDurationNanos.toDouble()).roundToLong()
        )
    }

    private companion object {
        val FractionStart: ScalarVector1D = ScalarVector1D(0f)
        val FractionEnd: ScalarVector1D = ScalarVector1D(1f)
    }

    internal class SeekableStateMarker
}
