/*
 * Plays a one-shot highlight in which a glow view fades in and out, then an optional medal grows
 * from zero to 1.5 scale and settles at 1. All four steps run in order inside one AnimatorSet. Its
 * start listener prepares the views, and its end listener hides the glow, restores its alpha and
 * calls the callback.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

object GlowMedalAnimator {
    fun animateGlowAndMedal(glowMask: View, hiddenMask: View?, medal: View?, animationFinishCallback: () -> Unit) {
        // Each fade step lasts the platform medium animation time, which is read as an integer
        // through AppContextHolder.
        val duration = AppContextHolder.getInstance().getInteger(glowMask.context, android.R.integer.config_mediumAnimTime).toLong()

        val fadeInAnim = ObjectAnimator.ofFloat(glowMask, View.ALPHA, 0f, 1f).apply {
            setDuration(duration)
            addListener(object : AnimatorListenerAdapter() {
                // The hidden mask is removed at the moment the glow reaches full opacity.
                override fun onAnimationEnd(animation: Animator) {
                    hiddenMask?.visibility = View.GONE
                }
            })
        }

        val fadeOutAnim = ObjectAnimator.ofFloat(glowMask, View.ALPHA, 1f, 0f).apply {
            setDuration(duration)
        }

        val pairedGlowAnim = AnimatorSet().apply {
            playSequentially(fadeInAnim, fadeOutAnim)
        }

        // Only end values are given, so each scale step starts from the medal's current scale; the
        // start listener sets that to 0, and these steps keep the default animator duration.
        val medalScaleUpAnim = ObjectAnimator.ofPropertyValuesHolder(
            medal,
            PropertyValuesHolder.ofFloat("scaleX", 1.5f),
            PropertyValuesHolder.ofFloat("scaleY", 1.5f)
        )

        val medalScaleDownAnim = ObjectAnimator.ofPropertyValuesHolder(
            medal,
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f)
        )

        val flavorAnim = AnimatorSet().apply {
            playSequentially(fadeInAnim, fadeOutAnim, medalScaleUpAnim, medalScaleDownAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    glowMask.visibility = View.GONE
                    glowMask.alpha = 1f
                    animationFinishCallback()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    glowMask.visibility = View.VISIBLE
                    glowMask.alpha = 0f
                    medal?.visibility = View.VISIBLE
                    // Zero scale keeps the medal invisible until the scale-up step runs.
                    medal?.scaleX = 0f
                    medal?.scaleY = 0f
                }
            })
        }
        flavorAnim.start()
    }
}
