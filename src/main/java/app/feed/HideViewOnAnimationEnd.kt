/*
 * Animator listener that sets a view to GONE when the animation ends; a null view is ignored.
 */
package app.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewOnAnimationEnd(private val view: View?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view?.visibility = View.GONE
    }
}
