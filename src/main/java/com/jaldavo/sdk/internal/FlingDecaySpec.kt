/*
 * Adapts FlingCalculator2, built with the shared scroll friction and the given density, to a float
 * decay animation. Play times in nanoseconds become milliseconds by integer division, so any two
 * times within the same millisecond give the same value.
 */
package com.jaldavo.sdk.internal

import kotlin.math.sign

internal class FlingDecaySpec(
    density: DensityConverter2,
) : FloatDecaySpec {

    private val decay = FlingCalculator2(SplineDecayHolder.getScrollFriction(), density)

    private fun getSignedDistance(startVelocity: Float): Float {
        // The calculator's distance is multiplied by the velocity's sign, so a velocity of -500
        // moves the target below the start. A zero velocity gives a target equal to the initial
        // value.
        return decay.getFlingDistance(startVelocity) * sign(startVelocity)
    }

    override val velocityThreshold: Float
        get() = 0f

    override fun getVelocityAtTime(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val durationMillis = playTimeNanos / 1_000_000
        return decay.getFlingInfo(initialVelocity).getVelocityAt(durationMillis)
    }

    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long {
        // The calculator's millisecond duration is scaled back to nanoseconds.
        return decay.getFlingDuration(initialVelocity) * 1_000_000
    }

    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        return initialValue + getSignedDistance(initialVelocity)
    }

    override fun getValueAtTime(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1_000_000
        return initialValue + decay.getFlingInfo(initialVelocity).getPositionAt(playTimeMillis)
    }
}
