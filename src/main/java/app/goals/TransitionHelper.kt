/*
 * Builds a 300 ms fade transition limited to the views passed in as targets.
 */
package app.goals

import android.view.View
import androidx.transition.Fade
import androidx.transition.Transition

object TransitionHelper {
    fun getShowUITransition(vararg view: View): Transition =
        Fade().apply {
            duration = 300
            view.forEach(::addTarget)
        }
}
