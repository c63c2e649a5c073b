/*
 * Image-loading transitions that crossfade from the target's current drawable to the drawable in a
 * coil result. The factory decides for each result: failures and memory-cache hits go to the
 * default factory, which sets the drawable at once, and only other successes get a
 * CrossfadeTransition. transition() builds one CrossfadeDrawable and hands it to the target's
 * success or error callback.
 */
package app.transition

import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.drawable.CrossfadeDrawable

class CrossfadeTransition @JvmOverloads constructor(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int = 100,
    val preferExactIntrinsicSize: Boolean = false
) : Transition2 {

    /**
     * A zero or negative duration makes construction fail with IllegalArgumentException.
     */
    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // Fading of the start drawable is skipped only for a success whose placeholder was cached.
        // For example, a success with isPlaceholderCached true gives fadeStart false.
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    class CrossfadeTransitionFactory @JvmOverloads constructor(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false
    ) : Transition2.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition2 {
            // Failed results and memory cache hits use the default transition without a crossfade.
            if (result !is SuccessResult || result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition2.TransitionFactory.DEFAULT.create(target, result)
            }
            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        /**
         * Factories compare by their two settings, so factories built separately with equal values
         * are interchangeable.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CrossfadeTransitionFactory) return false

            if (durationMillis != other.durationMillis) return false
            if (preferExactIntrinsicSize != other.preferExactIntrinsicSize) return false

            return true
        }

        override fun hashCode(): Int {
            // For example, a duration of 100 and a flag of false give 31 * 100 + 1237 = 4337.
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }

}
