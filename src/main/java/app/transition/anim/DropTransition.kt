/*
 * Visibility transition that moves views upward while showing or hiding them. An appearing view
 * rises from riseHeight below into place, and a disappearing view keeps rising by the same
 * distance. Each callback plays a ViewAnimators show or hide animator together with a Y
 * translation in one AnimatorSet.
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

class DropTransition(private val riseHeight : Float) : Visibility() {

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        return AnimatorSet().apply {
            playTogether(
                ViewAnimators.getShowAnimator(view),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, riseHeight, 0f)
            )
        }
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        return AnimatorSet().apply {
            playTogether(
                ViewAnimators.getHideAnimator(view),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -riseHeight)
            )
        }
    }
}
