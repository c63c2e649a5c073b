package com.jaldavo.sdk.internal

/**
 * Answers value and velocity queries for a tween with fixed duration, delay and easing by
 * forwarding every call unchanged to a VectorizedTweenSpec built once per instance.
 */
class EasingAnimationSpec<V : FloatArrayBuffer>(
    override val durationMillis: Int,
    override val delayMillis: Int,
    private val easing: Easing
) : AnimationSpec3<V> {
    /**
     * Built at construction, so duration, delay and easing cannot change for the life of the spec.
     */
    private val delegate: VectorizedTweenSpec<V> =
        VectorizedTweenSpec(TweenSpec2(durationMillis, delayMillis, easing))

    override fun getValueAtNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return delegate.getValueAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityAtNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return delegate.getVelocityAtNanos(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }
}
