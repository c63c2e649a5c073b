/*
 * Builds and copies AnimationState instances, with Float shortcuts that wrap the velocity in a
 * one-dimensional vector. Frame and finish times default to Long.MIN_VALUE and isRunning to false,
 * so a new state has no recorded frame or finish time unless the caller passes them. Copies reuse
 * the receiver's type converter.
 */
package com.jaldavo.sdk.internal

fun <T, V : AnimatableValue> newAnimatable(
    typeConverter: Converter<T, V>,
    initialValue: T,
    initialVelocity: T,
    lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    isRunning: Boolean = false,
): AnimationState<T, V> = AnimationState(
    typeConverter = typeConverter,
    initialValue = initialValue,
    initialVelocityVector = typeConverter.toDomain(initialVelocity),
    initialLastFrameTimeNanos = lastFrameTimeNanos,
    initialFinishedTimeNanos = finishedTimeNanos,
    initialIsRunning = isRunning
)

/**
 * Uses the converter from Float.getFloatConverter, and the velocity defaults to 0f.
 */
fun newFloatAnimatable(
    initialValue: Float,
    initialVelocity: Float = 0f,
    lastFrameTimeNanos: Long = Long.MIN_VALUE,
    finishedTimeNanos: Long = Long.MIN_VALUE,
    isRunning: Boolean = false,
): AnimationState<Float, ScalarVector1D> = AnimationState(
    typeConverter = Float.getFloatConverter(),
    initialValue = initialValue,
    initialVelocityVector = createVector1D(initialVelocity),
    initialLastFrameTimeNanos = lastFrameTimeNanos,
    initialFinishedTimeNanos = finishedTimeNanos,
    initialIsRunning = isRunning
)

/**
 * Each default comes from the receiver, and the default velocity vector is copyVector applied to
 * the receiver's vector. A caller may also pass null here.
 */
fun <T, V : AnimatableValue> AnimationState<T, V>.copyAnimatable(
    value: T = this.value,
    velocityVector: V? = copyVector(this.velocityVector),
    lastFrameTimeNanos: Long = this.lastFrameTimeNanos,
    finishedTimeNanos: Long = this.finishedTimeNanos,
    isRunning: Boolean = this.isRunning,
): AnimationState<T, V> = AnimationState(
    typeConverter = typeConverter,
    initialValue = value,
    initialVelocityVector = velocityVector,
    initialLastFrameTimeNanos = lastFrameTimeNanos,
    initialFinishedTimeNanos = finishedTimeNanos,
    initialIsRunning = isRunning
)

/**
 * Builds a new vector from the scalar velocity with createVector1D instead of reusing the
 * receiver's vector.
 */
fun AnimationState<Float, ScalarVector1D>.copyFloatAnimatable(
    value: Float = this.value,
    velocity: Float = velocityVector.value,
    lastFrameTimeNanos: Long = this.lastFrameTimeNanos,
    finishedTimeNanos: Long = this.finishedTimeNanos,
    isRunning: Boolean = this.isRunning,
): AnimationState<Float, ScalarVector1D> = AnimationState(
    typeConverter = typeConverter,
    initialValue = value,
    initialVelocityVector = createVector1D(velocity),
    initialLastFrameTimeNanos = lastFrameTimeNanos,
    initialFinishedTimeNanos = finishedTimeNanos,
    initialIsRunning = isRunning
)

/**
 * Converts the value to its vector form, then calls reset on that vector before returning it.
 */
internal fun <T, V : AnimatableValue> Converter<T, V>.createInitialVector(value: T): V =
    toDomain(value).apply { reset() }
