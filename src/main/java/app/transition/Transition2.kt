/*
 * Contract for applying a loaded image result to a target, with a factory that picks the
 * transition for each result.
 */
package app.transition

import coil.request.ImageResult

interface Transition2 {
    fun transition()


    interface TransitionFactory {

        fun create(target: TransitionTarget, result: ImageResult): Transition2


        companion object TransitionFactoryCompanion {
            @JvmField
            val DEFAULT: TransitionFactory = DrawableTransition.DrawableTransitionFactory()
        }

    }
}
