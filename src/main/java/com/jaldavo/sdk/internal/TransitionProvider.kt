/*
 * Builds androidx transition sets that run translation-Z, zoom, scale and fade transitions with an
 * accelerate-decelerate interpolator. There is a 500 ms long variant and a 300 ms short one. Each
 * call builds a new set, and the optional callback runs when that set ends.
 */
package com.jaldavo.sdk.internal

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.transition.anim.ZoomTransition

internal object TransitionProvider {

    /**
     * A TransitionSet plays its children together by default, so all four effects run at the same
     * time.
     */
    private fun createTransitionSet(): Transition {
        val transitions = TransitionSet()
        transitions.addTransition(TranslationZTransition())
        transitions.addTransition(ZoomTransition())
        transitions.addTransition(ScaleTransition())
        transitions.addTransition(Fade())
        transitions.interpolator = AccelerateDecelerateInterpolator()
        return transitions
    }

    fun createLongTransition(onEnd: (() -> Unit)? = null): Transition {
        return createTransitionSet().apply {
            // With a null onEnd, the end action does nothing.
            addOnEndAction { onEnd?.invoke() }
            // Setting duration on the set applies it to every child transition and overrides their
            // own durations.
            duration = 500
        }
    }

    fun createShortTransition(onEnd: (() -> Unit)? = null): Transition {
        return createTransitionSet().apply {
            addOnEndAction { onEnd?.invoke() }
            duration = 300
        }
    }
}
