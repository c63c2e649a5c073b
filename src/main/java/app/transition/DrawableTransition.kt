/*
 * Sets the result's drawable on the target at once, with no animation, sending successes to
 * onSuccess and errors to onError. The factory holds no state, so all factory instances are equal
 * and share the class's hash code.
 */
package app.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class DrawableTransition(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Transition2 {
    override fun transition() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class DrawableTransitionFactory : Transition2.TransitionFactory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition2 {
            return DrawableTransition(target, result)
        }

        override fun equals(other: Any?): Boolean {
            return other is DrawableTransitionFactory
        }

        override fun hashCode(): Int {
            return DrawableTransitionFactory::class.java.hashCode()
        }
    }
}
