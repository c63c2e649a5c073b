/*
 * Builds a 500 ms fade transition limited to the given views.
 */
package reward.ui

import android.view.View
import androidx.transition.Fade
import androidx.transition.Transition

object UiTransitions {

    fun getHideUITransition(vararg view: View): Transition = Fade().apply {
        duration = 500L
        // With no views passed, no target is added.
        view.forEach { target -> addTarget(target) }
    }
}
