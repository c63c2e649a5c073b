/*
 * Holds one animation and an animation spec built once at construction from a state whose start
 * and end both equal the configured initial value; the maximum duration is that spec's duration in
 * milliseconds.
 */
package com.jaldavo.sdk.internal


class AnimationStateHolder<T, V : AnimatableValue>(
    private val animation: AnimationData<T, V>,
) : AnimationSource2<AnimationData<T, V>, AnimationState<T, V>> {

    var state = AnimationState(animation.config.initialValue, animation.config.initialValue)
        private set

    override fun createAnimation() = animation

    private var currentValue = animation.valueHolder.value

    /**
     * This must stay below state, because initializers run in declaration order and the spec reads
     * state.start and state.end.
     */
    private var spec = createAnimationSpec()

    override fun getMaxDuration() = TimeUtils2.nanosToMillis(spec.durationNanos)

    private fun createAnimationSpec(): AnimationSpec<T, V> {
        val source = animation.typedSource
        val start = state.start
        val end = state.end

        return AnimationUtils2.createAnimation(
            source, animation.config.converter, start, end, animation.config.initialVelocity
        )
    }
}
