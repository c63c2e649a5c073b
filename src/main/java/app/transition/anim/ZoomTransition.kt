/*
 * Visibility transition that zooms views between scale and full size. An appearing view goes from
 * scale to 1, and a disappearing view goes from its current scale to scale.
 */
package app.transition.anim

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.rentania.utils.ViewAnimators
import com.rentania.utils.setScale

class ZoomTransition(private val scale : Float) : Visibility() {

    override fun onAppear(sceneRoot: ViewGroup, view: View,
                          startValues: TransitionValues?, endValues: TransitionValues?): Animator {

        // The scale is applied first, so the view never shows at full size before the animator
        // starts.
        view.setScale(scale)

        return ViewAnimators.getScaleAnimator(view, scale, 1.0f)
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View,
                             startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        // The animation starts from the current scaleX and scaleY, so the exit begins from
        // wherever the view's scale stands.
        return ViewAnimators.getScaleAnimator(view, view.scaleX, scale, view.scaleY, scale)
    }

}
