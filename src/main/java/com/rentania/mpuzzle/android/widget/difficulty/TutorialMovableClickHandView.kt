/*
 * Draws a looping tutorial hand that slides from an offset start onto a target, presses, sets off
 * three expanding rings and fades back out. start resets the hand and posts runLoop, which chains
 * one handPulse keyframe animation and an idle pause in an AnimatorSet. When that set ends without
 * being cancelled, runLoop builds a new one, so the loop runs until stop cancels the set stored in
 * handAnimator. Fraction-based callbacks on each pulse restart the hand drawable and fire the
 * caller's click action and the rings.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.ui.binding.TutorialMovableClickHandBinding
import app.resources.DimensionIds

class TutorialMovableClickHandView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = TutorialMovableClickHandBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val animatedView get() = binding.hand

    /**
     * Distance in pixels from the target to the point where each pulse starts and ends; the
     * dimension is read once, on first use.
     */
    private val offsetX by lazy { resources.getDimension(DimensionIds.tutorial_movable_hand_offset_x) }
    private val offsetY by lazy { resources.getDimension(DimensionIds.tutorial_movable_hand_offset_y) }

    /**
     * The AnimatorSet of the current cycle; runLoop replaces it every cycle, and stop cancels and
     * clears it.
     */
    private var handAnimator: AnimatorSet? = null

    init {
        // Visible but fully transparent, so nothing shows until a pulse fades the hand in.
        animatedView.visibility = VISIBLE
        animatedView.alpha = 0f
    }

    fun start(
        targetX: Float = 0f,
        targetY: Float = 0f,
        handYOffset: Float = 0f,
        intervalMs: Long = 2000L,
        onHandClickAction: () -> Unit
    ) {
        // Cancels the loop already running before scheduling a new one.
        stop()

        // Runs after the messages already queued for this view; the hand is reset to its start
        // pose, matching the pulse's first keyframes.
        post {
            val startX = targetX + offsetX
            val startY = targetY + offsetY
            val view = animatedView

            view.x = startX
            view.y = startY
            view.alpha = 0f
            view.rotation = 0f
            view.scaleX = 1f
            view.scaleY = 1f

            runLoop(animatedView, startX, startY, targetX, targetY, handYOffset, intervalMs, onHandClickAction)
        }
    }

    /**
     * Ring animations already started are not stored, so they play to their end after stop.
     */
    fun stop() {
        handAnimator?.cancel()
        handAnimator = null
        stopHandDrawable()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    /**
     * atFraction is compared with the animator's animatedFraction, which runs from 0 to 1.
     */
    data class PulseCallback(
        val atFraction: Float,
        val action: () -> Unit
    )

    fun handPulse(
        view: View,
        startX: Float,
        startY: Float,
        targetX: Float,
        targetY: Float,
        duration: Long,
        callbacks: List<PulseCallback> = emptyList(),
    ): Animator {

        /**
         * The step constants are milliseconds, so they become fractions of duration: with the 1250
         * ms pulse, 583/1250 = 0.4664 ends the approach and 916/1250 = 0.7328 ends the press; a
         * duration under 916 ms would push these past 1.
         */
        val hand1EndFraction = HAND_ANIMATION_1_STEP / duration
        val hand2EndFraction = HAND_ANIMATION_2_STEP / duration

        // --- Смещение ---
        val xAnim = PropertyValuesHolder.ofKeyframe(
            View.X,
            Keyframe.ofFloat(0f, startX),
            Keyframe.ofFloat(hand1EndFraction, targetX),
            Keyframe.ofFloat(hand2EndFraction, targetX),
            Keyframe.ofFloat(1f, startX)
        )

        val yAnim = PropertyValuesHolder.ofKeyframe(
            View.Y,
            Keyframe.ofFloat(0f, startY),
            Keyframe.ofFloat(hand1EndFraction, targetY),
            Keyframe.ofFloat(hand2EndFraction, targetY),
            Keyframe.ofFloat(1f, startY)
        )

        // --- Альфа ---
        val alphaAnim = PropertyValuesHolder.ofKeyframe(
            View.ALPHA,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(hand1EndFraction, 1f),
            Keyframe.ofFloat(hand2EndFraction, 1f),
            Keyframe.ofFloat(1f, 0f)
        )

        // --- Поворот ---
        val rotateAnim = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 10f),
            Keyframe.ofFloat(hand1EndFraction, 10f),
            Keyframe.ofFloat(hand2EndFraction, 0f),
            Keyframe.ofFloat(1f, 10f)
        )

        val scaleXAnim = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(hand1EndFraction, 1f),
            Keyframe.ofFloat(hand2EndFraction, 0.95f),
            Keyframe.ofFloat(1f, 1f)
        )

        val scaleYAnim = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(hand1EndFraction, 1f),
            Keyframe.ofFloat(hand2EndFraction, 0.95f),
            Keyframe.ofFloat(1f, 1f)
        )

        // --- Анимация ---
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            xAnim,
            yAnim,
            alphaAnim,
            rotateAnim,
            scaleXAnim,
            scaleYAnim
        ).apply {
            // Linear timing keeps keyframe fractions equal to time fractions, so each callback
            // fires at its millisecond mark.
            this.duration = duration
            interpolator = LinearInterpolator()
        }

        addCallbacks(animator, callbacks)

        return animator
    }

    private fun runLoop(
        view: View,
        startX: Float,
        startY: Float,
        targetX: Float,
        targetY: Float,
        handOffset: Float,
        interval: Long,
        onHandClick: () -> Unit
    ) {
        // Same 1250 ms as the pulse, so the click fires at 600/1250 = 0.48 and the rings at
        // 620/1250 = 0.496, just after the press begins at 0.4664.
        val duration = HAND_ANIMATION_DURATION.toFloat()

        // A 0-to-0 animator that only waits interval ms after each pulse; with the default 2000
        // ms, a full cycle lasts 3250 ms.
        val pause = ValueAnimator.ofFloat(
            0f,
            0f
        ).apply {
            this.duration = interval
        }

        val clickSet = AnimatorSet()

        val callbacks = listOf(
            PulseCallback(HAND_CLICK_FRACTION / duration) { restartHandDrawable() },
            PulseCallback(RINGS_START_FRACTION / duration) {
                onHandClick()
                animateRings(targetX, targetY)
            },
        )

        // The hand aims handOffset above targetY, while animateRings gets the unshifted target
        // point.
        val handAnim = handPulse(
            view,
            startX,
            startY,
            targetX,
            targetY - handOffset,
            HAND_ANIMATION_DURATION,
            callbacks
        )

        clickSet.playSequentially(
            handAnim,
            pause
        )

        clickSet.addListener(object : AnimatorListenerAdapter() {
            // cancel() also reports onAnimationEnd; a cancelled loop must not restart itself
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            // Each finished cycle builds a fresh set and pulse, so update listeners and callback
            // flags start over every cycle.
            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) return
                runLoop(
                    view,
                    startX,
                    startY,
                    targetX,
                    targetY,
                    handOffset,
                    interval,
                    onHandClick
                )
            }
        })

        clickSet.start()
        // Stored after start so that stop can cancel this cycle's set.
        handAnimator = clickSet
    }

    private fun animateRings(x: Float, y: Float) {
        val rings = arrayOf(
            binding.clickRing1,
            binding.clickRing2,
            binding.clickRing3
        )

        // Ring i starts i*100 ms later: 0, 100 and 200 ms.
        rings.forEachIndexed { i, ring ->
            val anim = createRingAnimator(ring, x, y)
            anim.startDelay = i * RINGS_ANIMATION_INTERVAL
            anim.start()
        }
    }

    private fun createRingAnimator(
        view: View,
        x: Float,
        y: Float
    ): Animator {

        // Fade-in ends at 100/900 ≈ 0.111, after which alpha falls linearly to 0 by the end.
        val fade1 = RINGS_ANIMATION_1_STEP / RINGS_ANIMATION_DURATION.toFloat()

        val scaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 0.3f),
            Keyframe.ofFloat(1f, 1.2f)
        )

        val scaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 0.3f),
            Keyframe.ofFloat(1f, 1.2f)
        )

        val alpha = PropertyValuesHolder.ofKeyframe(
            View.ALPHA,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(fade1, 1f),
            Keyframe.ofFloat(1f, 0f)
        )

        // Half the size centers the ring on (x, y); before layout, width and height are 0, which
        // puts its corner there instead.
        val w = view.width / 2f
        val h = view.height / 2f

        view.x = x - w
        view.y = y - h

        // Pivot at the center, so scaling from 0.3 to 1.2 grows outward around the point.
        view.pivotX = w
        view.pivotY = h

        // Matches the first keyframes, so the ring stays hidden during its start delay.
        view.scaleX = 0.3f
        view.scaleY = 0.3f
        view.alpha = 0f
        view.visibility = VISIBLE

        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            scaleX,
            scaleY,
            alpha
        ).apply {
            duration = RINGS_ANIMATION_DURATION
            interpolator = LinearInterpolator()
        }
    }
    private fun addCallbacks(
        animator: ValueAnimator,
        callbacks: List<PulseCallback>
    ) {
        if (callbacks.isEmpty()) return

        // One flag per callback, so each fires at most once per animator.
        val executed = BooleanArray(callbacks.size)

        animator.addUpdateListener {
            val fraction = it.animatedFraction

            // If a frame skips past several fractions, all of those callbacks fire in that frame,
            // in list order.
            callbacks.forEachIndexed { i, cb ->
                if (!executed[i] && fraction >= cb.atFraction) {
                    executed[i] = true
                    cb.action()
                }
            }

            if (executed.all { e -> e }) {
                animator.removeAllUpdateListeners()
            }
        }
    }

    private fun restartHandDrawable() {
        val drawable = animatedView.drawable

        // Only an AnimationDrawable is restarted; any other drawable is left unchanged.
        if (drawable is AnimationDrawable) {
            drawable.stop() // сброс
            drawable.start()
        }
    }

    private fun stopHandDrawable() {
        val drawable = animatedView.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
    }

    companion object {
        const val HAND_ANIMATION_DURATION = 1250L
        const val HAND_ANIMATION_1_STEP = 583f
        const val HAND_ANIMATION_2_STEP = 916f
        const val HAND_CLICK_FRACTION = 600f
        const val RINGS_START_FRACTION = 620f


        /**
         * Rings are staggered 100 ms apart and each lasts 900 ms, fading in over its first 100 ms.
         */
        const val RINGS_ANIMATION_INTERVAL = 100L
        const val RINGS_ANIMATION_DURATION = 900L

        const val RINGS_ANIMATION_1_STEP = 100L
    }
}
