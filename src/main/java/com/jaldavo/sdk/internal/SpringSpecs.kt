/*
 * Helpers for spring animations: they build per-component spring providers, convert play times and
 * clamp them, and return shared empty and default arrays. The accessors hand out the same
 * instances every time, so callers that write into them change what every later caller receives.
 */
package com.jaldavo.sdk.internal

object SpringSpecs {
    private val EmptyIntArray = IntArray(0)
    private val EmptyFloatArray = FloatArray(0)
    private val DefaultVectorHolder = VectorHolder(IntArray(2), FloatArray(2), arrayOf(FloatArray(2), FloatArray(2)))

    private fun <V : FloatArrayBuffer> createSpringSpecImpl(
        visibilityThreshold: V?,
        dampingRatio: Float,
        stiffness: Float
    ): ItemProvider2 {
        // With a threshold vector, each component index gets its own SpringSpec with that
        // component's threshold, and an index past the vector's size throws. Without one, a single
        // spec serves every index.
        return if (visibilityThreshold != null) {
            // One spring per vector component, each with its own threshold
            object : ItemProvider2 {
                private val specs = Array(visibilityThreshold.size) { index ->
                    SpringSpec(
                        dampingRatio = dampingRatio,
                        stiffness = stiffness,
                        visibilityThreshold = visibilityThreshold.getComponent(index)
                    )
                }

                override fun get(index: Int): SpringSpec {
                    return specs[index]
                }
            }
        } else {
            // A single shared spring for every component
            object : ItemProvider2 {
                private val spec = SpringSpec(
                    dampingRatio = dampingRatio,
                    stiffness = stiffness
                )

                override fun get(index: Int): SpringSpec {
                    return spec
                }
            }
        }
    }

    fun createSpringSpec(visibilityThreshold: FloatArrayBuffer?, dampingRatio: Float, stiffness: Float): ItemProvider2 {
        return createSpringSpecImpl(visibilityThreshold, dampingRatio, stiffness)
    }

    fun getDefaultVectorHolder(): VectorHolder {
        return DefaultVectorHolder
    }

    fun getEmptyFloatArray(): FloatArray {
        return EmptyFloatArray
    }

    fun getEmptyIntArray(): IntArray {
        return EmptyIntArray
    }

    fun <V : FloatArrayBuffer> getVelocityFromMillis(
        spec: VectorizedSpec<V>,
        playTimeMillis: Long,
        start: V,
        end: V,
        startVelocity: V
    ): V {
        // Milliseconds become nanoseconds here, e.g. 16 ms is passed on as 16,000,000.
        return spec.getVelocityFromNanos(playTimeMillis * 1_000_000, start, end, startVelocity)
    }

    fun clampPlayTime(spec: AnimationSpec3<*>, playTime: Long): Long {
        // Removes the delay, then clamps into [0, duration], e.g. with a delay of 100 and a
        // duration of 300: 50 gives 0, 250 gives 150 and 500 gives 300.
        var target = playTime - spec.getDelay()
        val duration = spec.getDuration()
        if (target < 0) target = 0
        return if (target > duration) duration else target
    }
}
