/*
 * Interpolates a float from initialValue to targetValue over durationMillis after delayMillis,
 * shaping progress with easing. valueFromNanos does the interpolation, and velocityFromNanos
 * estimates speed by sampling it twice. Both times are converted to nanoseconds once at
 * construction.
 */
package com.jaldavo.sdk.internal

internal class TweenSpec2(
    private val durationMillis: Int,
    private val delayMillis: Int,
    private val easing: Easing
) : AnimationSpec {

    private val durationNanos: Long = durationMillis * 1_000_000L
    private val delayNanos: Long = delayMillis * 1_000_000L

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Until the delay has passed playTime is 0 and the passed-in initialVelocity is returned
        // unchanged.
        val playTime = (playTimeNanos - delayNanos).coerceAtLeast(0L).coerceAtMost(durationNanos)
        if (playTime == 0L) return initialVelocity
        // Velocity is estimated from the value change over the last millisecond.
        val start = valueFromNanos(playTime + delayNanos - 1_000_000L, initialValue, targetValue, initialVelocity)
        val end = valueFromNanos(playTime + delayNanos, initialValue, targetValue, initialVelocity)
        // The two samples are 1 ms apart, so multiplying by 1000 gives units per second.
        return (end - start) * 1000f
    }

    override fun totalDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float) =
        durationNanos + delayNanos

    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // E.g. delay 100 ms, duration 300 ms, play time 250 ms: clamped to 150 ms, fraction 0.5.
        val clampedPlayTime = (playTimeNanos - delayNanos).coerceAtLeast(0L).coerceAtMost(durationNanos)
        // A zero duration jumps straight to targetValue instead of dividing 0 by 0.
        val fraction = if (durationMillis != 0) {
            clampedPlayTime.toFloat() / durationNanos.toFloat()
        } else 1f
        val easingFraction = easing.transform(fraction)
        return initialValue * (1 - easingFraction) + targetValue * easingFraction
    }
}
