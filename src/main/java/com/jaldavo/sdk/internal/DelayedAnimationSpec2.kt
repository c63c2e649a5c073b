/*
 * Wraps another finite animation spec and moves its timeline later by startDelayNanos. The
 * reported duration includes the delay. Before the delay ends, value and velocity queries return
 * the initial inputs, and after it they go to the wrapped spec with the delay subtracted from the
 * play time.
 */
package com.jaldavo.sdk.internal

/**
 * A [DelayedAnimationSpec2] delays start of another animation by the given amount ([startDelayNanos]).
 */
private class DelayedAnimationSpec2<V : AnimationVector> internal constructor(
    private val vectorizedAnimationSpec: FiniteAnimationSpec<V>,
    private val startDelayNanos: Long,
) : FiniteAnimationSpec<V> {

    /**
     * Taken from the wrapped spec, because adding a delay does not change whether the animation
     * ends.
     */
    override fun isInfinite(): Boolean = vectorizedAnimationSpec.isInfinite()

    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long {
        // For example, a wrapped duration of 300_000_000 ns with a 100_000_000 ns delay gives
        // 400_000_000 ns.
        return vectorizedAnimationSpec.getDurationNanos(initialValue, targetValue, initialVelocity) + startDelayNanos
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // With a delay of 100 and a play time of 250, the wrapped spec is asked for time 150. A
        // play time equal to the delay reaches the wrapped spec at time 0.
        return if (playTimeNanos < startDelayNanos) {
            initialValue
        } else {
            vectorizedAnimationSpec.getValueFromNanos(
                playTimeNanos - startDelayNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
        }
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // During the delay the caller's initialVelocity is passed back as it was given, not zero.
        return if (playTimeNanos < startDelayNanos) {
            initialVelocity
        } else {
            vectorizedAnimationSpec.getVelocityFromNanos(
                playTimeNanos - startDelayNanos,
                initialValue,
                targetValue,
                initialVelocity
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        // The star projection accepts a spec over any vector type, so only the delay and the
        // wrapped spec decide equality.
        if (other !is DelayedAnimationSpec2<*>) return false

        return other.startDelayNanos == startDelayNanos && other.vectorizedAnimationSpec == vectorizedAnimationSpec
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal instances get equal hashes.
        return vectorizedAnimationSpec.hashCode() * 31 + startDelayNanos.hashCode()
    }
}
