/*
 * Visibility transition that moves views vertically by riseHeight with no show or hide animator.
 * An appearing view comes down from riseHeight above, and a disappearing view moves up by the same
 * amount.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class RiseTransition(private val riseHeight : Float) : Visibility() {

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        return ObjectAnimator.ofFloat(endValues?.view, View.TRANSLATION_Y, -riseHeight, 0f)
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        // This mirrors the appear start, so the view ends riseHeight above its resting place.
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -riseHeight)
    }
}
