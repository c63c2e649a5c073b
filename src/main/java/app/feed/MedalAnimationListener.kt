/*
 * When the medal sequence starts, shows the glow mask fully transparent and the medal at zero
 * scale. At the end, it hides the glow, restores its alpha to 1 and runs the finish callback.
 */
package app.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class MedalAnimationListener(
    private val glowMask: View,
    private val medal: View?,
    private val animationFinishCallback: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        glowMask.visibility = View.GONE
        glowMask.alpha = 1.0f
        animationFinishCallback()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        glowMask.visibility = View.VISIBLE
        glowMask.alpha = 0.0f
        medal?.visibility = View.VISIBLE
        medal?.scaleX = 0.0f
        medal?.scaleY = 0.0f
    }
}
