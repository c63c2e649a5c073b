/*
 * Builds the per-card animations: showing uses a 300 ms ZoomTransition created with 0f and an
 * overshoot interpolator, and hiding uses a 300 ms fade, each limited to the one given view.
 */
package conversion.reward

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import app.transition.anim.ZoomTransition

object CardTransitions {

	fun getCardShowTransition(view: View): Transition {
		return ZoomTransition(0f).apply {
			duration = 300
			setInterpolator(OvershootInterpolator())

			addTarget(view)
		}
	}

	fun getCardHideTransition(view: View): Transition {
		return Fade().apply {
			duration = 300

			addTarget(view)
		}
	}

}
