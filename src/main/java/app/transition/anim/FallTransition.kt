/*
 * Visibility transition in which views fall. An appearing view drops from fallHeight above into
 * place, and a disappearing view drops fallHeight below. Each callback plays a ViewAnimators show
 * or hide animator together with a Y translation in one AnimatorSet.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.rentania.utils.ViewAnimators

class FallTransition(private val fallHeight : Float) : Visibility() {

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        // Alpha is set to 0 before the animators are built, so the appearing view starts invisible
        // before the show animator runs.
        view.alpha = 0f
        return AnimatorSet().apply {
            playTogether(
                ViewAnimators.getShowAnimator(view),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -fallHeight, 0.0f)
            )
        }
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        return AnimatorSet().apply {
            playTogether(
                ViewAnimators.getHideAnimator(view),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, fallHeight)
            )
        }
    }
}
