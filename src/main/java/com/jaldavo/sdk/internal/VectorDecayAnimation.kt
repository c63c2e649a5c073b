/*
 * Runs a one-dimensional float decay independently on each component of a vector animation value.
 * Value, velocity and target each fill their own cached result vector and overwrite it on every
 * call, so callers receive the same mutating instance. The component count comes from the cached
 * vector, which is sized from the first initialValue seen. Duration is the slowest component's,
 * and decayRate is reported as the duration scale.
 */
package com.jaldavo.sdk.internal

/**
 * Applies the provided [floatDecaySpec] to every component of a vector.
 */
internal class VectorDecayAnimation<V : FloatArrayBuffer>(private val floatDecaySpec: FloatDecaySpec) :
    VectorizedAnimationSpec<V> {

    /** Result vectors, created on first use and reused afterwards. */
    private var valueVector: V? = null
    private var velocityVector: V? = null
    private var targetVector: V? = null
    private val decayRate = floatDecaySpec.decayRate

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, initialVelocity: V): V {
        if (valueVector == null) valueVector = initialValue.newVectorInstance()
        val vec = valueVector!!
        // The loop runs over the cached vector's size, so a later input with a different component
        // count is not resized for.
        for (i in 0 until vec.size()) {
            vec.setComponent(
                i,
                floatDecaySpec.getValueFromNanos(
                    playTimeNanos,
                    initialValue.getComponent(i),
                    initialVelocity.getComponent(i)
                )
            )
        }
        return valueVector!!
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        initialVelocity: V
    ): V {
        if (velocityVector == null) velocityVector = initialValue.newVectorInstance()
        val vec = velocityVector!!
        for (i in 0 until vec.size()) {
            vec.setComponent(
                i,
                floatDecaySpec.getVelocityFromNanos(
                    playTimeNanos,
                    initialValue.getComponent(i),
                    initialVelocity.getComponent(i)
                )
            )
        }
        return velocityVector!!
    }

    override fun getTargetValue(initialValue: V, initialVelocity: V): V {
        if (targetVector == null) targetVector = initialValue.newVectorInstance()
        val vec = targetVector!!
        for (i in 0 until vec.size()) {
            vec.setComponent(
                i,
                floatDecaySpec.getTargetValue(
                    initialValue.getComponent(i),
                    initialVelocity.getComponent(i)
                )
            )
        }
        return targetVector!!
    }

    override fun getDurationMillis(initialValue: V, initialVelocity: V): Long {
        // The velocity cache is created here only to learn the component count, and its contents
        // are not written.
        if (velocityVector == null) velocityVector = initialValue.newVectorInstance()
        val vec = velocityVector!!
        var durationNanos = 0L
        // Keeps the maximum over components: if x settles after 300 ms and y after 450 ms, the
        // vector runs for 450 ms.
        repeat(vec.size()) { i ->
            durationNanos = maxOf(
                durationNanos,
                floatDecaySpec.getDurationNanos(initialValue.getComponent(i), initialVelocity.getComponent(i))
            )
        }
        // Integer division truncates, so 2_999_999 ns becomes 2 ms.
        return durationNanos / 1_000_000L
    }

    override fun getDurationScale(): Float {
        return decayRate
    }
}
