package com.jaldavo.sdk.internal

/**
 * V holds both values and velocities. All times are in nanoseconds.
 */
interface VectorizedAnimationSpec<V : FloatArrayBuffer> {

    /**
     * Returns the value vector at the given play time in nanoseconds, computed from the starting
     * value and velocity.
     */
    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V,
    ): V

    /**
     * Returns the velocity vector of the animation at given play time.
     *
     * @param playTimeNanos the current play time (in nanoseconds) of the animation
     * @param initialValue the starting value
     * @param initialVelocity the starting velocity
     */
    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V
    ): V

    /**
     * Returns the total duration of the animation (in nanoseconds) based on given initial value
     * and velocity.
     *
     * @param initialValue starting value of type [V]
     * @param initialVelocity starting velocity of type [V]
     */
    fun getDurationNanos(initialValue: V, initialVelocity: V): Long

    /**
     * The target value of the animation when it finishes.
     *
     * @param initialValue starting value of type [V]
     * @param initialVelocity starting velocity of type [V]
     */
    fun getTargetValue(initialValue: V, initialVelocity: V): V

    /**
     * The scaling factor applied to the duration of the animation.
     */
    val durationScale: Float
}
