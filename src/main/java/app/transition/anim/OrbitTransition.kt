/*
 * Appear-only Visibility transition that slides a view into place from an offset worked out from
 * its own rotation. This class does not override onDisappear, so it supplies no exit animator.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.rentania.mpuzzle.android.game.utils.MathUtils

class OrbitTransition(val translation : Float) : Visibility() {

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        // The view's rotation is in degrees and is converted to radians for MathUtils.
        val angleRadians = Math.toRadians(view.rotation.toDouble())

        // Start offset along the view's own rotated axis
        val out = PointF()
        // MathUtils fills out with the offset from (0, translation) for this angle, and the view
        // then starts at that offset.
        MathUtils.rotatePointAroundZero(0f, translation, angleRadians.toFloat(), out)

        // The offset is applied at once so the view sits there from the first frame, and the
        // animators below read these values as their start.
        view.translationX = out.x
        view.translationY = out.y

        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, 0f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, 0f)
            )
        }
    }
}
