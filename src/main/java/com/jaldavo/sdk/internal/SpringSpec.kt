/*
 * Float spring animation spec backed by one DampedSpring configured with dampingRatio and
 * stiffness. Value and velocity queries set the target and call update from the initial state over
 * whole elapsed milliseconds; the result packs velocity float bits in the high 32 bits and value
 * bits in the low 32. Duration comes from durationMillis with inputs scaled by
 * visibilityThreshold, converted to nanoseconds.
 */
package com.jaldavo.sdk.internal

public class SpringSpec(
    private val dampingRatio: Float = 1f,
    private val stiffness: Float = 1500f,
    private val visibilityThreshold: Float = 0.01f
) : AnimationSpec {
    private val simulation = DampedSpring(1f).apply {
        setDampingRatio(dampingRatio)
        setStiffness(stiffness)
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Integer division truncates: 1_999_999 ns gives 1 ms.
        val playTimeMillis = playTimeNanos / 1_000_000
        simulation.setTarget(targetValue)
        val cv = simulation.update(initialValue, initialVelocity, playTimeMillis)
        return Float.fromBits((cv and 0xffff_ffffL).toInt())
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        // Dividing by visibilityThreshold rescales inputs, e.g. initialValue 1, target 0.5,
        // threshold 0.01 gives displacement 50.
        val durationMillis = durationMillis(
            simulation.getDampingRatio(), simulation.getStiffness(),
            initialVelocity / visibilityThreshold,
            (initialValue - targetValue) / visibilityThreshold,
            1f
        )
        return durationMillis * 1_000_000L
    }

    override fun getEndVelocity(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float = 0f

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val playTimeMillis = playTimeNanos / 1_000_000
        simulation.setTarget(targetValue)
        val cv = simulation.update(initialValue, initialVelocity, playTimeMillis)
        return Float.fromBits((cv shr 32).toInt())
    }
}
