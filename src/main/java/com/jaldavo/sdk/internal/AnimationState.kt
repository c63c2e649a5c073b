package com.jaldavo.sdk.internal

import androidx.compose.runtime.MutableState

/**
 * State of one animation: value, velocity vector, frame and finish times, running flag. V is the
 * vector form of T that typeConverter converts to and from.
 */
class AnimationState<T, V: FloatArrayBuffer>(
    val typeConverter: Converter<T, V>,
    initialValue: T,
    initialVelocityVector: V? = null,
    lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    isRunning: Boolean = false,
) : ValueProvider<T> {
    /**
     * Holds the current value of the animation.
     */
    private val valueState: MutableState<T> = createMutableState(initialValue)

    /**
     * Reads and writes go through valueState, so the value lives in a MutableState rather than a
     * plain field.
     */
    override var value: T
        get() = valueState.value
        set(value) {
            valueState.value = value
        }

    /**
     * Velocity of the animation as a vector.
     */
    @Suppress("PropertyName")
    var velocityVector: V = initialVelocityVector?.copyVector() ?: typeConverter.initialVector(initialValue)

    /**
     * Current velocity of the animation, as a value of the type [T].
     */
    val velocity get() = typeConverter.toModel(velocityVector)

    /**
     * Last frame time of the animation, in nanoseconds.
     */
    var lastFrameTimeNanos: Long = lastFrameTimeNanos

    /**
     * Time in nanoseconds at which the corresponding animation finished.
     */
    var finishedTimeNanos: Long = finishedTimeNanos

    /**
     * Indicates whether the corresponding animation is still running.
     */
    var isRunning: Boolean = isRunning

    /**
     * velocity is recomputed from velocityVector by typeConverter.toModel on each call.
     */
    override fun toString(): String {
        return "AnimationState(value=$value, velocity=${velocity}, isRunning=$isRunning, lastFrameTimeNanos=$lastFrameTimeNanos, finishedTimeNanos=$finishedTimeNanos)"
    }
}
