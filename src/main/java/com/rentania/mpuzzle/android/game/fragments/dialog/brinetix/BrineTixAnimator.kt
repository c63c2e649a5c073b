/*
 * Builds the view animations for this dialog: an endless wobble of a card, a particle burst, a
 * two-step squeeze of a card, and the fly-out and shine of a multiplier label. floatCard, explode
 * and squeezeCard hand their animators to activate from AnimatorController. The two get…Animator
 * methods only build and return an Animator, which the caller must start. The callbacks passed in
 * (onEnd, onSqueeze, onFadeOutStart) are fired from animator listeners, so they run at the moment
 * a given phase ends or begins rather than when the method returns.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import com.rentania.mpuzzle.android.game.fragments.AnimatorController
import com.rentania.mpuzzle.android.widget.ParticleView
import com.rentania.utils.ViewAnimators
import com.rentania.utils.setScale
import kotlin.math.PI
import kotlin.math.sin

class BrineTixAnimator: AnimatorController() {

    fun floatCard(card: View, translationY: Float) {
        // One pass runs the value from 0 to 2π over 3000 ms and then repeats forever. Because sin
        // is 0 at both ends, the card is back at rest offset and scale at every loop boundary, so
        // there is no visible jump.
        activate(
            ValueAnimator.ofFloat(.0f, (2f * PI).toFloat())
                .apply {
                    addUpdateListener { applyWobble(card, translationY, it) }
                    duration = 3000L
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                }
        )
    }

    fun explode(explosion: ParticleView, onEnd: () -> Unit) {
        // The view is made visible but transparent at 0.8 scale before the set starts, so it
        // cannot flash at full size, and 0.8 matches the scale animator's start value.
        explosion.isVisible = true
        explosion.alpha = 0f
        explosion.setScale(0.8f)
        AnimatorSet().apply {
            val fadeAnimator = ObjectAnimator.ofFloat(explosion, View.ALPHA, 1f, 0f)
            val scaleAnimator = ViewAnimators.getScaleAnimator(explosion, 0.8f, 1.4f)
            val rotationAnimator = createParticleSpinAnimator(explosion)
            playTogether(fadeAnimator, scaleAnimator, rotationAnimator)
            // Setting the duration on the set applies it to every child, so the fade, the 0.8→1.4
            // growth and the 0→180 particle spin all share 500 ms and end together, with onEnd
            // called then.
            duration = 500L
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }.also { activate(it) }
    }

    /**
     * Plays these steps in order after waiting delay ms: a 300 ms appear (fade in while zooming
     * 0.3→1 with overshoot), a 300 ms tilt 10° left, then a parallel step. That step tilts to +10°
     * from the starting rotation, moves by the offsets over 350 ms, and after a 300 ms pause fades
     * and shrinks over 100 ms. Start rotation and translation are read from the view when this is
     * called, so the path is relative to where the view sits at that time.
     */
    fun getMultiplierLabelFlyAnimator(view: View,
                                      xOffset: Float,
                                      yOffset: Float,
                                      delay: Long,
                                      onFadeOutStart: () -> Unit): Animator = ViewAnimators.run {
        val fadeInAnimator = getFadeAnimator(view, 0f, 1f).apply { duration = 300 }
        val zoomInAnimator = getScaleAnimator(view, 0.3f, 1f).apply {
            duration = 300
            interpolator = OvershootInterpolator()
        }
        val appearAnimator = playTogether(fadeInAnimator, zoomInAnimator)
        val tiltLeftAnimator = createRotationAnimator(view, view.rotation, view.rotation - 10)
        val tiltRightAnimator = createRotationAnimator(view, view.rotation - 10, view.rotation + 10)
        val translateLabelAnimator = getTranslationAnimator(
            view,
            view.translationX,
            view.translationX + xOffset,
            view.translationY,
            view.translationY + yOffset
        ).apply { duration = 350 }
        val fadeOutAnimator = getFadeAnimator(view, 1f, 0f)
        fadeOutAnimator
            .addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onFadeOutStart()
                }
            })
        val zoomOutAnimator = getScaleAnimator(view, 1f, 0.3f)
        val disappearAnimator = playTogether(fadeOutAnimator, zoomOutAnimator).apply {
            duration = 100
            startDelay = 300
        }
        playSequentially(
            appearAnimator,
            tiltLeftAnimator, playTogether(
                tiltRightAnimator,
                translateLabelAnimator,
                disappearAnimator
            )
        ).apply { startDelay = delay }
    }

    /**
     * Alpha goes 0→1→0 while scale grows 1→1.5, both over 200 ms, so the view ends invisible at
     * 1.5 scale.
     */
    fun getMultiplierShineAnimator(view: View): Animator = ViewAnimators.run {
        val fadeAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f, 0f)
        val zoomAnimator = getScaleAnimator(view, 1f, 1.5f)
        playTogether(fadeAnimator, zoomAnimator)
            .apply { duration = 200 }
    }

    /**
     * The 200 ms set on the outer set applies to each child, so the two steps take 400 ms in
     * total. onSqueeze runs between them, when the first step ends.
     */
    fun squeezeCard(card: View, onSqueeze: () -> Unit) {
        AnimatorSet()
            .apply {
                val bounceAnimator = ViewAnimators.getScaleAnimator(card, 1f, 0.5f, 1f, 1.5f)
                    .apply {
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                onSqueeze()
                            }
                        })
                    }
                val confirmAnimator = ViewAnimators.getScaleAnimator(card, 0.5f, 1f, 1.5f, 1f)
                playSequentially(bounceAnimator, confirmAnimator)
                duration = 200
            }
            .also { activate(it) }
    }

    /**
     * For value p, the offset is sin(p)·shift and the scale is 1 − 0.01·sin(p). For example, with
     * shift 20, p = π/2 gives translationY 20 and scale 0.99, and p = 3π/2 gives −20 and 1.01, so
     * the card shrinks slightly while it is pushed down.
     */
    private fun applyWobble(view: View, shift: Float, animator: ValueAnimator) {
        val progress: Float = animator.animatedValue as Float
        val vertical = sin(progress)
        view.translationY = vertical * shift
        val scale = 1f - vertical * 0.01f
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * Has no duration or interpolator of its own; in explode these come from the enclosing set.
     */
    private fun createParticleSpinAnimator(explosion: ParticleView) = ValueAnimator.ofFloat(0f, 180f).apply {
        addUpdateListener { rotateParticles(explosion, this) }
    }

    private fun createRotationAnimator(view: View, start: Float, end: Float) = ObjectAnimator
        .ofFloat(view, View.ROTATION, start, end)
        .apply { duration = 300 }

    companion object {

        /**
         * Writes the current spin angle into each particle's rotationDelta, then invalidates the
         * view so it redraws with the new angles.
         */
        private fun rotateParticles(explosion: ParticleView, animator: ValueAnimator) {
            explosion.particles.forEach {
                it.rotationDelta = animator.animatedValue as Float
            }
            explosion.invalidate()
        }
    }
}
