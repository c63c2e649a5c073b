/*
 * Builds ready-to-start Animator objects for views passed in by the caller: fades, scale pulses, a
 * text color blend, an integer progress ticker, and a motion along an arc that ends with the view
 * gone. Each function creates a new animator on every call and never starts it, so the caller
 * decides when to start and how to combine them. The start delays and durations line up if several
 * are started at the same moment: for example, the green button hide ends at 366 + 134 = 500 ms,
 * exactly when the blue button show and the background animator begin. Caller callbacks are
 * invoked only from onAnimationEnd listeners, and the object keeps no state between calls.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rentania.utils.ViewAnimators

object ConversionAnimations {
    /**
     * Blends between the two resolved color resources with ArgbEvaluator, so channels are
     * interpolated separately rather than as one integer; the blend runs from 633 to 900 ms, the
     * same window as getRaysShowAnimation and getRootPulsUnlockAnimation.
     */
    fun animateTextColor(textView: TextView, fromColorRes: Int, toColorRes: Int): ValueAnimator =
        ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(textView.context, fromColorRes),
            ContextCompat.getColor(textView.context, toColorRes)
        ).apply {
            duration = 267
            startDelay = 633

            // Each frame pushes the current blended color into the TextView; without this listener
            // the animator would compute values but change nothing on screen.
            addUpdateListener { applyAnimatedColor(textView, it) }
        }

    fun getBgAnimator(
        animatedView: View,
        onAnimationEndedListener: () -> Unit
    ): Animator =
        ViewAnimators.getShowAnimator(animatedView).apply {
            duration = 133
            // Runs from 500 to 633 ms, so it finishes just as the color, rays and unlock pulse
            // animations start.
            startDelay = 500
            // onAnimationEnd also fires after cancel(), so the callback runs even if this animator
            // is cancelled.
            addListener(BgAnimatorEndListener(onAnimationEndedListener))
        }

    fun getBlueBtnHideAnimation(
        animatedView: View,
        onAnimationEndedListener: () -> Unit
    ): Animator {
        val shrink: Animator = ViewAnimators
            .getScaleAnimator(animatedView, 1f, 0.85f)

        val disappearance: Animator =
            ViewAnimators.getHideAnimator(animatedView)

        return AnimatorSet().apply {
            playTogether(shrink, disappearance)

            // A duration set on an AnimatorSet overrides the durations of its children, so both
            // the scale and the hide last 83 ms.
            duration = 83
            interpolator = AccelerateInterpolator()

            addListener(BlueBtnHideEndListener(onAnimationEndedListener))
        }
    }

    fun getBlueBtnShowAnimation(
        animatedView: View,
        onAnimationEndedListener: () -> Unit
    ): Animator {
        // The scale overshoots from 0.85 to 1.1, then settles back to 1, over 133 + 133 = 266 ms.
        val growAnimation: Animator = AnimatorSet().apply {
            playSequentially(
                ViewAnimators
                    .getScaleAnimator(animatedView, 0.85f, 1.1f)
                    .apply { duration = 133 },
                ViewAnimators
                    .getScaleAnimator(animatedView, 1.1f, 1f)
                    .apply { duration = 133 }
            )
        }

        val showAnimator: Animator =
            ViewAnimators.getShowAnimator(animatedView).apply {
                duration = 133
            }

        // No duration is set on this set, so the children keep their own: the scale sequence takes
        // 266 ms while the show part finishes after 133 ms.
        return AnimatorSet().apply {
            playTogether(growAnimation, showAnimator)

            // The set's interpolator is applied to its children, including the nested scale
            // sequence.
            interpolator = AccelerateInterpolator()
            startDelay = 500

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Because onAnimationEnd also runs after cancel(), the callback is invoked in
                    // either case.
                    onAnimationEndedListener()
                }
            })
        }
    }

    fun getDoneMarkShowAnimation(animatedView: View): Animator {
        // Scales from 0.6 to 1.1 in 84 ms, then back to 1 in 83 ms; with the 166 ms delay the
        // whole animation ends at 333 ms.
        val growAnimation: Animator = AnimatorSet().apply {
            playSequentially(
                ViewAnimators.getScaleAnimator(
                    animatedView,
                    0.6f,
                    1.1f
                ).apply { duration = 84 },
                ViewAnimators.getScaleAnimator(
                    animatedView,
                    1.1f,
                    1f
                ).apply { duration = 83 }
            )
        }

        val showAnimator: Animator = ViewAnimators.getShowAnimator(
            animatedView
        ).apply { duration = 84 }

        return AnimatorSet().apply {
            playTogether(growAnimation, showAnimator)

            interpolator = AccelerateInterpolator()
            startDelay = 166
        }
    }

    /**
     * Returns a green button hiding animation. When the hide animation is completed,
     * [onAnimationEndedListener] will be called.
     */
    fun getGreenBtnHideAnimation(
        animatedView: View,
        onAnimationEndedListener: () -> Unit
    ): Animator {
        val shrinkAnimation: Animator = ViewAnimators.getScaleAnimator(
            animatedView,
            1f,
            0.85f
        )

        val disappearance: Animator = ViewAnimators.getHideAnimator(animatedView)

        return AnimatorSet().apply {
            playTogether(shrinkAnimation, disappearance)

            // As with the blue hide, this duration overrides both children, so the shrink and the
            // hide run together for 134 ms, ending at 500 ms.
            duration = 134
            interpolator = AccelerateInterpolator()
            startDelay = 366

            addListener(GreenBtnHideEndListener(onAnimationEndedListener))
        }
    }

    fun getLockAnimation(animatedView: View): Animator {
        val displayMetrics = animatedView.context.resources.displayMetrics
        // Converts 50 dp and 65 dp to pixels for the current screen density; at density 2 these
        // become 100 px and 130 px.
        val xDiff = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f, displayMetrics
        )
        val yDiff = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            65f, displayMetrics
        )

        // The arc is anchored to the view's position at the moment this method runs, so building
        // the animator before layout or after the view has moved places the arc somewhere else.
        val buttonMainPositionX = animatedView.x
        val buttonMainPositionY = animatedView.y

        val parabolicArc = Path().apply {
            moveTo(buttonMainPositionX, buttonMainPositionY)

            // A quadratic curve whose control point lies yDiff above the start: the view rises,
            // then lands xDiff to the right and yDiff/2 below the start. At density 2 with a start
            // of (0, 0), the control point is (50, -130) and the end is (100, 65).
            quadTo(
                buttonMainPositionX + xDiff / 2,
                buttonMainPositionY - yDiff,
                buttonMainPositionX + xDiff,
                buttonMainPositionY + yDiff / 2
            )
        }

        // Drives X and Y together along the path, moving over 366 to 833 ms.
        val parabolic = ObjectAnimator.ofFloat(animatedView, View.X, View.Y, parabolicArc).apply {
            duration = 467
            startDelay = 366
        }

        val rotateOnHalfAnimation: Animator = ObjectAnimator.ofFloat(
            animatedView,
            View.ROTATION,
            0f,
            -21f
        ).apply {
            duration = 200
            interpolator = LinearInterpolator()
        }

        // The second rotation waits for the first to finish at 200 ms, then for its own 166 ms
        // delay, so it turns from -21 to 65 degrees between 366 and 833 ms, in step with the arc.
        val rotateAnimation: Animator = ObjectAnimator.ofFloat(
            animatedView,
            View.ROTATION,
            -21f,
            65f
        ).apply {
            duration = 467
            startDelay = 166
            interpolator = LinearInterpolator()
        }

        val rotate = AnimatorSet().apply {
            playSequentially(rotateOnHalfAnimation, rotateAnimation)
        }

        val scaleAnim: Animator = AnimatorSet().apply {
            playSequentially(
                ViewAnimators
                    .getScaleAnimator(animatedView, 1f, 0.94f)
                    .apply { duration = 200 },
                ViewAnimators.getScaleAnimator(
                    animatedView,
                    0.94f,
                    1f
                ).apply {
                    // In the sequence, this step starts after the first step ends at 200 ms plus
                    // its 366 ms delay, so the view returns from 0.94 to full size between 566 and
                    // 700 ms.
                    duration = 134
                    startDelay = 366
                }
            )
        }

        val disappearance: Animator = ViewAnimators.getHideAnimator(animatedView).apply {
            // The hide runs from 500 to 833 ms, so it finishes together with the arc and the
            // rotation.
            duration = 333
            startDelay = 500
        }

        return AnimatorSet().apply {
            playTogether(parabolic, disappearance, scaleAnim, rotate)

            // The set's interpolator replaces the LinearInterpolator given to the rotations,
            // because it is applied to every child when the set runs.
            interpolator = AccelerateDecelerateInterpolator()
            // Once everything finishes, or after a cancel, which is also followed by
            // onAnimationEnd, the view is set to GONE and no longer takes part in layout.
            addListener(LockEndVisibilityListener(animatedView))
        }
    }

    fun getProgressAnimator(
        progressFrom: Int,
        progressTo: Int,
        onUpdateProgress: (progress: Int) -> Unit
    ): Animator =
        ValueAnimator.ofInt(progressFrom, progressTo)
            .apply {
                // The callback receives the integer value on every frame, so the same number can
                // arrive several times when the range is small. Over 0 to 100, linear timing gives
                // 50 at 250 ms.
                addUpdateListener {
                    notifyAnimatedInt(onUpdateProgress, it)
                }

                duration = 500
                interpolator = LinearInterpolator()
            }

    fun getRaysHideAnimation(animatedView: View): Animator =
        ViewAnimators
            .getFadeAnimator(animatedView, 1f, 0f).apply {
                // There is no start delay, so the fade to fully transparent begins as soon as the
                // animator starts.
                duration = 100
            }

    fun getRaysShowAnimation(animatedView: View): Animator =
        ViewAnimators
            .getFadeAnimator(animatedView, 0f, 1f).apply {
                duration = 267
                startDelay = 633
            }

    /**
     * The scale goes from 1 to 0.97, then to 1.05, then back to 1, over 83 + 83 + 167 = 333 ms in
     * sequence.
     */
    fun getRootPulsDoneAnimation(animatedView: View): Animator {
        val increase: Animator = ViewAnimators
            .getScaleAnimator(
                animatedView,
                1f,
                0.97f
            ).apply {
                duration = 83
            }

        val decrease: Animator = ViewAnimators
            .getScaleAnimator(
                animatedView,
                0.97f,
                1.05f
            ).apply {
                duration = 83
            }

        val backToZero: Animator = ViewAnimators
            .getScaleAnimator(
                animatedView,
                1.05f,
                1f

            ).apply {
                duration = 167
            }

        return AnimatorSet().apply {
            playSequentially(increase, decrease, backToZero)

            interpolator = AccelerateInterpolator()
        }
    }

    /**
     * The scale rises to 1.05 and returns to 1 in 267 ms, starting after a 633 ms delay and ending
     * at 900 ms.
     */
    fun getRootPulsUnlockAnimation(animatedView: View): Animator {
        val increaseAnimation: Animator = ViewAnimators
            .getScaleAnimator(
                animatedView,
                1f,
                1.05f
            ).apply {
                duration = 133
            }

        val decreaseAnimation: Animator = ViewAnimators
            .getScaleAnimator(
                animatedView,
                1.05f,
                1f
            ).apply {
                duration = 134
            }

        return AnimatorSet().apply {
            playSequentially(increaseAnimation, decreaseAnimation)

            startDelay = 633
            interpolator = AccelerateInterpolator()
        }
    }

    fun getShadowShowAnimation(animatedView: View): Animator =
        ViewAnimators.getShowAnimator(animatedView).apply {
            duration = 167
            // The show runs from 83 to 250 ms.
            startDelay = 83
        }

    private fun applyAnimatedColor(view: TextView, animator: ValueAnimator) {
        // The cast holds because the animator from animateTextColor evaluates Int colors;
        // attaching this to an animator with other value types would throw a ClassCastException.
        view.setTextColor(animator.animatedValue as Int)
    }

    private fun notifyAnimatedInt(
        function: (Int) -> Unit,
        it: ValueAnimator
    ) {
        // ValueAnimator.ofInt yields Int values, so the cast matches the animator built in
        // getProgressAnimator.
        function(it.animatedValue as Int)
    }

    /**
     * Forwards only the end event to the callback. Cancel is ignored here, but a cancelled
     * animator still reports onAnimationEnd, so the callback runs after a cancel as well.
     */
    private class BgAnimatorEndListener(
        private val onAnimationEnded: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // ignore
        }

        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnded()
        }

        override fun onAnimationCancel(animation: Animator) {
            // ignore
        }

        override fun onAnimationRepeat(animation: Animator) {
            // unused
        }
    }

    /**
     * Behaves the same as BgAnimatorEndListener: only onAnimationEnd, which also follows a cancel,
     * invokes the callback.
     */
    private class BlueBtnHideEndListener(
        private val onAnimationEnded: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // ignore
        }

        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnded()
        }

        override fun onAnimationCancel(animation: Animator) {
            // ignore
        }

        override fun onAnimationRepeat(animation: Animator) {
            // unused
        }
    }

    /**
     * Behaves the same as the other end listeners and is attached to the green button hide set.
     */
    private class GreenBtnHideEndListener(
        private val onAnimationEnded: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // ignore
        }

        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnded()
        }

        override fun onAnimationCancel(animation: Animator) {
            // ignore
        }

        override fun onAnimationRepeat(animation: Animator) {
            // unused
        }
    }

    /**
     * Holds a reference to the view so it can hide it once the set ends.
     */
    private class LockEndVisibilityListener(private val animatedView: View) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animatedView.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animator) {
            // unused
        }
    }
}
