/*
 * Builds ready-made Android animators for views, text colors and progress values, and returns each
 * one unstarted, so the caller chooses when to call start(). Most factories pair scale animators
 * from ViewAnimators with appear or disappear animators from AnimationUtils2 inside AnimatorSets.
 * Their startDelay values let animators built separately line up; for example, the text color,
 * fade-in and pulse animators all end at 900 ms. End callbacks run from onAnimationEnd, which
 * Android also calls after cancel(), so they fire on cancellation too. Calls share no state.
 */
package com.jaldavo.sdk.internal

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
import com.rentania.utils.AnimationUtils2

object AnimationFactory {

    /**
     * The cast holds because createTextColorAnimator sets int values with an ArgbEvaluator, so
     * every animated value is a packed ARGB Int.
     */
    private fun ValueAnimator.updateTextColor(view: TextView) {
        val textColor = this.animatedValue as Int
        view.setTextColor(textColor)
    }

    private fun ValueAnimator.notifyProgress(onUpdateProgress: (Int) -> Unit) {
        val progress = this.animatedValue as Int
        onUpdateProgress(progress)
    }

    /**
     * Both color arguments are color resource ids, not ARGB values, and are resolved through
     * ContextCompat.getColor. The change starts 633 ms after start() and finishes at 900 ms.
     */
    fun createTextColorAnimator(
        textView: TextView,
        originalTextColor: Int,
        transitionTextColor: Int
    ): ValueAnimator = ValueAnimator().apply {
        setIntValues(
            ContextCompat.getColor(textView.context, originalTextColor),
            ContextCompat.getColor(textView.context, transitionTextColor)
        )
        // Without the ArgbEvaluator the two colors would be interpolated as plain integers, which
        // mixes bits across channels and gives unrelated colors partway through.
        setEvaluator(ArgbEvaluator())
        startDelay = 633
        duration = 267
        addUpdateListener {
            it.updateTextColor(textView)
        }
    }

    /**
     * Waits 500 ms, then runs the AnimationUtils2 appear animator for 133 ms, so the callback runs
     * at 633 ms, or sooner if the animator is cancelled.
     */
    fun createShakeAnimator(
        animatedView: View,
        onAnimationEndedListener: () -> Unit
    ): Animator = AnimationUtils2.createAppearAnimator(animatedView).apply {
        startDelay = 500
        duration = 133

        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
                onAnimationEndedListener()
            }
            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
        })
    }

    fun createPressAnimator(
        animatedView: View,
        onAnimationEndedListener: () -> Unit
    ): Animator {

        val scaleAnimator = ViewAnimators.createUniformScaleAnimator(animatedView, 1f, 0.85f)
        val fadeAnimator = AnimationUtils2.createDisappearAnimator(animatedView)
        return AnimatorSet().apply {
            playTogether(scaleAnimator, fadeAnimator)
            // A duration set on an AnimatorSet overrides each child's duration, so the scale to
            // 0.85 and the disappear animator both take 83 ms. The set's interpolator likewise
            // replaces the children's interpolators.
            duration = 83
            interpolator = AccelerateInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { }
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEndedListener.invoke()
                }
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
            })
        }
    }

    /**
     * Starts at 0.85, the scale createPressAnimator leaves the view at, overshoots to 1.1 and
     * settles at 1. The two 133 ms steps run in sequence (266 ms) beside a 133 ms appear
     * animation, all after a 500 ms delay, so the callback fires at 766 ms.
     */
    fun createPopAnimator(
        animatedView: View,
        onAnimationEndedListener: () -> Unit
    ): Animator {
        val popDown85to110 = ViewAnimators.createUniformScaleAnimator(animatedView, from = 0.85f, to = 1.1f).apply {
            duration = 133
        }

        val popDown110to100 = ViewAnimators.createUniformScaleAnimator(animatedView, from = 1.1f, to = 1f).apply {
            duration = 133
        }

        val scaleAnimatorSet = AnimatorSet().apply {
            playSequentially(popDown85to110, popDown110to100)
        }

        val fadeAnimator = AnimationUtils2.createAppearAnimator(animatedView).apply {
            duration = 133
        }

        // The outer set sets no duration, so each child keeps its own, but the set's
        // AccelerateInterpolator replaces every child's interpolator.
        return AnimatorSet().apply {
            playTogether(scaleAnimatorSet, fadeAnimator)

            interpolator = AccelerateInterpolator()
            startDelay = 500

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEndedListener.invoke()
                }
            })
        }
    }

    /**
     * Same shape as createPopAnimator but faster and with no end callback. The scale goes from 0.6
     * to 1.1 in 84 ms, then to 1 in 83 ms, with an 84 ms appear running alongside, all after 166
     * ms, so it finishes at 333 ms.
     */
    fun createSpringAnimator(
        animatedView: View
    ): Animator {
        val popDown60to110 = ViewAnimators.createUniformScaleAnimator(animatedView, from = 0.6f, to = 1.1f).apply {
            duration = 84
        }

        val popDown110to100 = ViewAnimators.createUniformScaleAnimator(animatedView, from = 1.1f, to = 1f).apply {
            duration = 83
        }

        val scaleAnimatorSet = AnimatorSet().apply {
            playSequentially(popDown60to110, popDown110to100)
        }

        val fadeAnimator = AnimationUtils2.createAppearAnimator(animatedView).apply {
            duration = 84
        }

        return AnimatorSet().apply {
            playTogether(scaleAnimatorSet, fadeAnimator)
            startDelay = 166
            interpolator = AccelerateInterpolator()
        }
    }

    /**
     * The set's 134 ms duration applies to both the shrink and the disappear animator, so after
     * the 366 ms delay the callback fires at 500 ms.
     */
    fun createDismissAnimator(animatedView: View, onAnimationEndedListener: () -> Unit): Animator {
        val popDown100to85 = ViewAnimators.createUniformScaleAnimator(animatedView, from = 1f, to = 0.85f)
        val fadeAnimator = AnimationUtils2.createDisappearAnimator(animatedView)
        return AnimatorSet().apply {
            playTogether(popDown100to85, fadeAnimator)
            startDelay = 366
            duration = 134
            interpolator = AccelerateInterpolator()

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) { }
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEndedListener.invoke()
                }
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
            })
        }
    }

    /**
     * Runs position, rotation, scale and opacity in parallel, each on its own timeline. The outer
     * AccelerateDecelerateInterpolator replaces every child's interpolator, including the
     * LinearInterpolators set below. The view's x and y are read at build time, so building this
     * just before start() keeps the path starting where the view actually is.
     */
    fun createFlingAnimator(animatedView: View): Animator {

        val offsetX: Float
        val offsetY: Float

        run {
            val displayMetrics = animatedView.context.resources.displayMetrics
            // Converts the dp offsets to pixels for the screen density; at density 2, offsetX is
            // 100 px and offsetY is 130 px.
            offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, displayMetrics)
            offsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65f, displayMetrics)
        }

        val currentX = animatedView.x
        val currentY = animatedView.y

        // Drives X and Y together along a quadratic curve. At density 2, starting from (x, y), the
        // control point is (x + 50, y − 130), which is above the start because screen y grows
        // downward, and the end is (x + 100, y + 65). The view therefore arcs up and right and
        // lands lower, moving from 366 ms to 833 ms.
        val fling = ObjectAnimator.ofFloat(animatedView, View.X, View.Y, Path().apply {
            val midX = currentX + offsetX / 2
            val midY = currentY - offsetY
            val endX = currentX + offsetX
            val endY = currentY + offsetY / 2

            moveTo(currentX, currentY)
            quadTo(midX, midY, endX, endY)
        }).apply {
            duration = 467
            startDelay = 366
        }

        val tiltToLeft = ObjectAnimator.ofFloat(animatedView, View.ROTATION, 0f, -21f).apply {
            duration = 200
            interpolator = LinearInterpolator()
        }

        // This runs after the 200 ms left tilt and then waits 166 ms more, so the swing from -21
        // to 65 degrees runs from 366 ms to 833 ms, the same span as the fling.
        val tiltToRight = ObjectAnimator.ofFloat(animatedView, View.ROTATION, -21f, 65f).apply {
            duration = 467
            startDelay = 166
            interpolator = LinearInterpolator()
        }

        val tiltAnimatorSet = AnimatorSet().apply {
            playSequentially(tiltToLeft, tiltToRight)
        }

        val scale100to94 = ViewAnimators.createUniformScaleAnimator(animatedView, from = 1f, to = 0.94f).apply {
            duration = 200
        }
        // Its 366 ms delay counts from the end of the 200 ms shrink, so the return to full size
        // runs from 566 ms to 700 ms.
        val scale94to100 = ViewAnimators.createUniformScaleAnimator(animatedView, from = 0.94f, to = 1f).apply {
            duration = 134
            startDelay = 366
        }

        val scaleAnimatorSet = AnimatorSet().apply {
            playSequentially(scale100to94, scale94to100)
        }

        // Fades out from 500 ms to 833 ms, ending at the same time as the path and the rotation.
        val opacity100To0 = AnimationUtils2.createDisappearAnimator(animatedView).apply {
            duration = 333
            startDelay = 500
        }

        return AnimatorSet().apply {
            playTogether(fling, opacity100To0, scaleAnimatorSet, tiltAnimatorSet)
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // This also runs on cancel, so the view leaves layout however the animation
                    // ends.
                    animatedView.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Passes each interpolated Int to the callback, spread evenly over 500 ms. Frames can skip
     * values, and if progressFrom equals progressTo every update reports that same value.
     */
    fun createProgressAnimator(
        progressFrom: Int,
        progressTo: Int,
        onUpdateProgress: (Int) -> Unit
    ): Animator = ValueAnimator.ofInt(progressFrom, progressTo).apply {
        addUpdateListener {
            it.notifyProgress(onUpdateProgress)
        }
        duration = 500
        interpolator = LinearInterpolator()
    }

    fun createFadeOutAnimator(animatedView: View): Animator {
        return ViewAnimators.createAlphaAnimator(animatedView, 1f, 0f).apply {
            duration = 100
        }
    }

    /**
     * Uses the same 633 ms delay and 267 ms duration as createTextColorAnimator, so both finish
     * together at 900 ms.
     */
    fun createFadeInAnimator(animatedView: View): Animator {
        return ViewAnimators.createAlphaAnimator(animatedView, 0f, 1f).apply {
            startDelay = 633
            duration = 267
        }
    }

    /**
     * Three steps in sequence, 1 to 0.97 to 1.05 to 1, taking 83 + 83 + 167 = 333 ms.
     */
    fun createWobbleAnimator(animatedView: View): Animator {
        val scaledownAnimator = ViewAnimators.createUniformScaleAnimator(animatedView, from = 1f, to = 0.97f).apply {
            duration = 83
        }

        val popUpAnimator = ViewAnimators.createUniformScaleAnimator(animatedView, from = 0.97f, to = 1.05f).apply {
            duration = 83
        }

        val scaleBackAnimator = ViewAnimators.createUniformScaleAnimator(animatedView, from = 1.05f, to = 1f).apply {
            duration = 167
        }

        return AnimatorSet().apply {
            playSequentially(scaledownAnimator, popUpAnimator, scaleBackAnimator)
            interpolator = AccelerateInterpolator()
        }
    }

    /**
     * Grows to 1.05 and back in 133 + 134 ms after a 633 ms delay, so it ends at 900 ms together
     * with the text color and fade-in animators.
     */
    fun createPulseAnimator(animatedView: View): Animator {
        val scaleUpAnimator = ViewAnimators.createUniformScaleAnimator(animatedView, from = 1f, to = 1.05f).apply {
            duration = 133
        }

        val scaleDownAnimator = ViewAnimators.createUniformScaleAnimator(animatedView, from = 1.05f, to = 1f).apply {
            duration = 134
        }

        return AnimatorSet().apply {
            playSequentially(scaleUpAnimator, scaleDownAnimator)
            startDelay = 633
            interpolator = AccelerateInterpolator()
        }
    }

    /**
     * Ends at 250 ms: an 83 ms delay, then 167 ms of the appear animator.
     */
    fun createNudgeAnimator(animatedView: View): Animator = AnimationUtils2.createAppearAnimator(animatedView).apply {
        duration = 167
        startDelay = 83
    }
}
