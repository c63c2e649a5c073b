package com.jaldavo.sdk.internal

/**
 * A [RepeatingAnimationSpec] repeats an [animation] indefinitely, either restarting it or playing
 * it backward on every other iteration depending on [repeatMode].
 *
 * @param animation Base animation that will be repeated
 * @param repeatMode Whether the animation should restart (play from beginning) or reverse (play
 *   from end) when repeating
 * @param initialStartOffset Specifies the time offset when the animation should start
 */
internal class RepeatingAnimationSpec<V : FloatArrayBuffer> constructor(
    private val animation: AnimationSpec3<V>,
    private val repeatMode: RepeatMode,
    initialStartOffset: Long,
) : FiniteAnimationSpec<V> {
    /**
     * One run of the base animation in nanoseconds, its delay included: a 300 ms animation with a
     * 100 ms delay gives 400_000_000.
     */
    private val durationNanos = (animation.getDurationMillis() + animation.getDelayMillis()) * 1_000_000L
    /**
     * The start offset is added to every play time, so a positive offset starts partway into the
     * cycle and a negative one holds at the start.
     */
    private val delayNanos = initialStartOffset * 1_000_000L

    // First offset the playtime by the start offset. Then map it into a single run of the base
    // animation, either restarting it or playing it backward on odd iterations.
    private fun getRepeatedPlayTime(playTimeNanos: Long): Long {
        // Before the start offset has elapsed, stay at the start
        return if (playTimeNanos + delayNanos <= 0) {
            0
        } else {
            // Duration of one run of the base animation including its delay
            val totalDuration = durationNanos
            // Example with a 400 ms run and no offset: 900 ms gives iteration 2 and restart time
            // 100 ms. In reverse mode, 500 ms is iteration 1 and maps to 2*400 - 500 = 300 ms.
            val numOfIterations = (playTimeNanos + delayNanos) / totalDuration
            // In reverse mode, odd iterations play backward
            if (repeatMode == RepeatMode.Restart || numOfIterations % 2 == 0L) {
                playTimeNanos + delayNanos - numOfIterations * totalDuration
            } else {
                // Mirror. Play the base animation backward
                (numOfIterations + 1) * totalDuration - (playTimeNanos + delayNanos)
            }
        }
    }

    private fun getAdjustedVelocity(
        playTimeNanos: Long,
        start: V,
        startVelocity: V,
        end: V,
    ): V {
        // Only the first run uses the caller's start velocity; later runs take the base
        // animation's velocity at the end of one run.
        return if (playTimeNanos + delayNanos > durationNanos) {
            // Past the first iteration, use the base animation's velocity at the end of its first run
            animation.getVelocityFromNanos(
                durationNanos - delayNanos,
                start,
                end,
                startVelocity,
            )
        } else {
            startVelocity
        }
    }

    override fun isInfinite(): Boolean {
        return true
    }

    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): Long {
        // Long.MAX_VALUE means the animation never ends on its own.
        return Long.MAX_VALUE
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V {
        return animation.getValueFromNanos(
            getRepeatedPlayTime(playTimeNanos),
            initialValue,
            targetValue,
            getAdjustedVelocity(playTimeNanos, initialValue, initialVelocity, targetValue),
        )
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V,
    ): V {
        return animation.getVelocityFromNanos(
            getRepeatedPlayTime(playTimeNanos),
            initialValue,
            targetValue,
            getAdjustedVelocity(playTimeNanos, initialValue, initialVelocity, targetValue),
        )
    }
}
