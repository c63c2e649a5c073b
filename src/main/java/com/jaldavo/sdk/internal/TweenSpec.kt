/*
 * Animation spec set by a duration, a delay and an easing. vectorize ignores the converter and
 * passes these three values to a VectorizedTweenSpec. equals and hashCode both use all three
 * values.
 */
package com.jaldavo.sdk.internal

class TweenSpec<T>(
    private val durationMillis: Int = DefaultDuration,
    private val delay: Int = 0,
    private val easing: Easing = EaseInOutCubic
) : AnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedTweenSpec<V> {
        return VectorizedTweenSpec(durationMillis, delay, easing)
    }

    override fun equals(other: Any?): Boolean {
        // Type arguments are erased, so a TweenSpec<Float> and a TweenSpec<Int> with the same
        // values count as equal.
        if (other is TweenSpec<*>) {
            return ((other.durationMillis == durationMillis)
                    && (other.delay == delay)
                    && (other.easing == easing))
        }
        return false
    }

    override fun hashCode(): Int {
        var result = durationMillis
        // With defaults and easing hash h: result starts at 300, becomes 9300 + h, then 288300 +
        // 31h after the delay of 0 is added.
        result = 31 * result + easing.hashCode()
        result = 31 * result + delay
        return result
    }

    companion object {
        const val DefaultDuration: Int = 300
    }
}
