/*
 * Builds the transitions for the league icon animations. Each call makes a fresh set that combines
 * Z translation, translation, scale and fade with accelerate-decelerate easing. It then sets that
 * set's duration and an optional end callback.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.transition.anim.ScaleTransition
import app.transition.anim.TranslationTransition
import app.transition.anim.TranslationZTransition
import com.rentania.utils.addEndListener

object LeagueTransitions {

    private const val TRANSITION_DURATION = 500L

    private const val SHAKE_TRANSITION_DURATION = 300L

    /**
     * A new set is made on every call, so callers never share one Transition or its listeners.
     */
    private fun createTransitionSet(): Transition {
        val transitionSet = TransitionSet().apply {
            addTransition(TranslationZTransition())
            addTransition(TranslationTransition())
            addTransition(ScaleTransition())
            addTransition(Fade())
            interpolator = AccelerateDecelerateInterpolator()
        }

        return transitionSet
    }

    /**
     * Rotation lasts 500 ms. onEnd runs when the set finishes, and nothing runs when it is null.
     */
    fun getLeaguesRotationTransition(onEnd: (() -> Unit)? = null): Transition {
        return createTransitionSet().apply {
            addEndListener { onEnd?.invoke() }
            duration = TRANSITION_DURATION
        }
    }

    /**
     * Uses the same set as rotation, shortened to 300 ms for the shake.
     */
    fun getLeaguesShakeTransition(onEnd: (() -> Unit)? = null): Transition {
        return createTransitionSet().apply {
            addEndListener { onEnd?.invoke() }
            duration = SHAKE_TRANSITION_DURATION
        }
    }
}
