/*
 * Builds Android Animator objects for the views of an achievement item. Each function only
 * constructs and configures an animator, and the caller must start it. Fades animate View.ALPHA
 * between 0 and 1, and the progress animator drives a FloatProgressBar value on every frame. Claim
 * button and icon effects use scale animators from ViewAnimators. Paired In and Out functions
 * cover the progress block, the completion text and the claim button, and nothing is kept between
 * calls.
 */
package achievements.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.rentania.mpuzzle.android.widget.FloatProgressBar
import com.rentania.utils.ViewAnimators
import com.rentania.utils.onStart

object AchievementAnimations {
    fun getProgressAnimatorIn(
            progressBg: View,
            progressText: View,
            progressActive: View,
            difficulty: View,
    ): Animator =
            AnimatorSet().apply {
                // All four views fade from transparent to opaque in parallel, sharing the set's
                // 200 ms duration and accelerate curve.
                playTogether(
                        ObjectAnimator.ofFloat(progressBg, View.ALPHA, 0f, 1f),
                        ObjectAnimator.ofFloat(progressText, View.ALPHA, 0f, 1f),
                        ObjectAnimator.ofFloat(progressActive, View.ALPHA, 0f, 1f),
                        ObjectAnimator.ofFloat(difficulty, View.ALPHA, 0f, 1f)
                )
                duration = 200
                interpolator = AccelerateInterpolator()
            }

    fun getProgressAnimatorOut(
            progress: View,
            progressText: View,
            difficulty: View,
            timer: View
    ): Animator =
            AnimatorSet().apply {
                // This mirrors the In animator but also fades the timer, and it takes one progress
                // view instead of separate background and active views.
                playTogether(
                        ObjectAnimator.ofFloat(progress, View.ALPHA, 1f, 0f),
                        ObjectAnimator.ofFloat(progressText, View.ALPHA, 1f, 0f),
                        ObjectAnimator.ofFloat(difficulty, View.ALPHA, 1f, 0f),
                        ObjectAnimator.ofFloat(timer, View.ALPHA, 1f, 0f)
                )
                duration = 200L
                interpolator = AccelerateInterpolator()
            }

    /**
     * Float progressBar animator
     * @param from - start value
     * @param to - target value
     */
    fun getProgressAnimator(progressBar: FloatProgressBar, from: Int, to: Int) : Animator =
            ValueAnimator.ofFloat(from.toFloat(), to.toFloat()).apply {
                // Each frame writes the current float into the bar. From 3 to 7, the bar sweeps
                // smoothly through 3.0 to 7.0 over 1300 ms rather than jumping between whole
                // steps.
                addUpdateListener { valueAnimator ->
                    progressBar.progress = valueAnimator.animatedValue as Float
                }
                duration = 1300
                interpolator = AccelerateDecelerateInterpolator()
            }

    fun getShimmerDelayAnimator() : Animator =
            ValueAnimator.ofInt(0, 1).apply {
                duration = 400
            }

    fun getAchievementCompleteAnimatorIn(icon: View, completeText: View): Animator =
            AnimatorSet().apply {
                val completeTextAnimator = ObjectAnimator.ofFloat(completeText, View.ALPHA, 0f, 1f)
                val iconAnimator = ViewAnimators.getScaleAnimator(icon, 0.8f, 1f).apply {
                    duration = 150
                    interpolator = AccelerateInterpolator()
                }

                // AnimatorSet passes its own duration and interpolator to every child, so both
                // animators run for 200 ms with the accelerate curve instead of the icon's 150 ms.
                playTogether(completeTextAnimator, iconAnimator)
                duration = 200
                interpolator = AccelerateInterpolator()
            }

    fun getAchievementCompleteAnimatorOut(completeText: View): Animator =
            AnimatorSet().apply {
                val completeTextAnimator = ObjectAnimator.ofFloat(completeText, View.ALPHA, 1f, 0f)

                playTogether(completeTextAnimator)
                duration = 200L
                interpolator = AccelerateInterpolator()
            }

    fun getLevelCompleteAnimatorIn(claimButton: View): Animator =
            ViewAnimators.getScaleAnimator(claimButton, 0f, 1f).apply {
                // The view becomes visible only when the scale animation begins, so a hidden
                // button stays hidden until the animator is started.
                onStart {
                    claimButton.visibility = View.VISIBLE
                }
                duration = 200L
                interpolator = AccelerateInterpolator()
            }

    fun getLevelCompleteAnimatorOut(requireAnimateIcon: Boolean, icon: View, claimButton: View): Animator =
            AnimatorSet().apply {
                val claimButtonAnimator = ViewAnimators.getScaleAnimator(claimButton, 1f, 0f).apply {
                    duration = 200
                    interpolator = AccelerateInterpolator()
                }
                // The claim button scale animator is always included, and the icon animator is
                // added only when requireAnimateIcon is true.
                val animationList = arrayListOf(claimButtonAnimator)

                if (requireAnimateIcon) {
                    val iconAnimator = ViewAnimators.getScaleAnimator(icon, 1f, 0.8f).apply {
                        duration = 150
                        interpolator = DecelerateInterpolator()
                    }

                    animationList.add(iconAnimator)
                }

                // No duration is set on this set, so each child keeps its own: 200 ms for the
                // button and 150 ms for the icon, both starting together.
                playTogether(animationList)
            }
}
