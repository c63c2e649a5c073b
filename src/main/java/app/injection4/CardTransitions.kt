/*
 * Builds the androidx transitions for the reward card's three phases: a zoom-in to appear, a short
 * scale before hiding, and a fade plus scale to hide. Each one targets only the given view.
 * Callers pass it to beginDelayedTransition and then change that view.
 */
package app.injection4

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.transition.anim.ScaleTransition
import app.transition.anim.ZoomTransition

object CardTransitions {

    fun getCardHideTransition(view: View): Transition {
        return TransitionSet()
            .addTransition(Fade())
            .addTransition(ScaleTransition())
            .setDuration(300)
            .setInterpolator(AccelerateInterpolator())
            .addTarget(view)
    }

    fun getCardScaleBeforeHideTransition(view: View): Transition {
        return ScaleTransition().apply {
            duration = 100
            interpolator = AccelerateInterpolator()
            addTarget(view)
        }
    }

    fun getCardShowTransition(view: View): Transition {
        return ZoomTransition(0f).apply {
            duration = 300
            // OvershootInterpolator lets the card briefly pass its end state before settling.
            interpolator = OvershootInterpolator()
            addTarget(view)
        }
    }
}
