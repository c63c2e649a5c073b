/*
 * Plays a medal reward animation in sequence: the glow mask fades in and then out, then the medal
 * grows to 1.5 times its size and settles back to normal. The hidden mask is hidden once the
 * fade-in ends. MedalAnimationListener sets the starting state and calls the finish callback when
 * the whole sequence ends.
 */
package app.feed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.rentania.utils.AppContext

object MedalAnimationHelper {

    fun startMedalAnimation(
        glowMask: View,
        hiddenMask: View?,
        medal: View?,
        animationFinishCallback: () -> Unit
    ) {
        // Both glow fades use the platform medium animation time. The medal scale steps set no
        // duration and run at the animator default.
        val mediumAnimationTime = AppContext.getInstance()
            .getInteger(glowMask.context, android.R.integer.config_mediumAnimTime)

        val showGlowMaskAnim = ObjectAnimator.ofFloat(glowMask, View.ALPHA, 0.0f, 1.0f)
        showGlowMaskAnim.duration = mediumAnimationTime.toLong()
        showGlowMaskAnim.addListener(
            HideViewOnAnimationEnd(hiddenMask)
        )

        val hideGlowMaskAnim = ObjectAnimator.ofFloat(glowMask, View.ALPHA, 1.0f, 0.0f)
        hideGlowMaskAnim.duration = mediumAnimationTime.toLong()

        val maskAnimatorSet = AnimatorSet()
        maskAnimatorSet.playSequentially(showGlowMaskAnim, hideGlowMaskAnim)

        // Only end values are given, so the start scale is read from the view when this step
        // begins, which is 0 after the listener's start setup.
        val scaleUpMedal = ObjectAnimator.ofPropertyValuesHolder(
            medal,
            PropertyValuesHolder.ofFloat("scaleX", 1.5f),
            PropertyValuesHolder.ofFloat("scaleY", 1.5f)
        )

        val scaleDownMedal = ObjectAnimator.ofPropertyValuesHolder(
            medal,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f)
        )

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(showGlowMaskAnim, hideGlowMaskAnim, scaleUpMedal, scaleDownMedal)
        animatorSet.addListener(MedalAnimationListener(glowMask, medal, animationFinishCallback))
        animatorSet.start()
    }
}
