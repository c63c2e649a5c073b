/*
 * Flies a list of card views along curved paths onto a target view, scaling each card to fit the
 * target, then fading it out and hiding it. animateFlyToTarget builds one AnimatorSet per card,
 * staggered by calcDelays, and plays them all inside an outer set kept in flyAnimatorSet so cancel
 * can stop it. PathUpdateListener moves each card along its path in step with the card's scale
 * animator. ItemFlyAnimatorListener and the outer set's listener report progress to the optional
 * FlyListener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.view.View
import android.view.View.ALPHA
import android.view.View.ROTATION
import android.view.View.SCALE_X
import android.view.View.SCALE_Y
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.game.utils.MathUtils
import com.rentania.utils.ViewUtils
import kotlin.math.pow

class CardFlyAnimator {
    /**
     * Only the latest outer set is held; a second animateFlyToTarget call overwrites it, so cancel
     * stops only the most recent flight.
     */
    private var flyAnimatorSet: AnimatorSet? = null

    fun cancel() {
        //stop an animate
        flyAnimatorSet?.run {
            // Listeners are removed before cancelling, so the cancel does not fire onAnimationEnd:
            // no setEnded or itemFlyEnded callbacks, and views are not made INVISIBLE.
            this.childAnimations.forEach { it.removeAllListeners() }
            this.removeAllListeners()
            this.cancel()
        }
    }

    fun animateFlyToTarget(
        delay: Long,
        targetView: View,
        views: List<View>,
        flyListener: FlyListener?,
        cardRotation: Float,
        extraRotateWhileFly: Boolean
    ) {
        // The flyDuration and alphaDuration defaults in FlySettings (1600 ms and 150 ms) apply
        // here.
        animateFlyToTarget(
            FlySettings(targetView, views, flyListener).apply {
                this.delay = delay
                this.cardRotation = cardRotation
                this.extraRotateWhileFly = extraRotateWhileFly
            }
        )
    }

    fun animateFlyToTarget(
        delay: Long,
        targetView: View,
        views: List<View>,
        flyDuration: Long,
        alphaDuration: Long,
        flyListener: FlyListener?,
        cardRotation: Float,
        extraRotateWhileFly: Boolean
    ) {
        animateFlyToTarget(
            FlySettings(targetView, views, flyListener).apply {
                this.delay = delay
                this.flyDuration = flyDuration
                this.alphaDuration = alphaDuration
                this.cardRotation = cardRotation
                this.extraRotateWhileFly = extraRotateWhileFly
            }
        )
    }


    fun animateFlyToTarget(settings: FlySettings) {
        //remember endpoint
        val endPoint = ViewUtils.getViewContentPosition(settings.targetView).apply {
            // The endpoint becomes the target's centre, in the coordinates
            // ViewUtils.getViewContentPosition returns.
            this[0] = this[0] + settings.targetView.width / 2
            this[1] = this[1] + settings.targetView.height / 2
        }

        val animators = ArrayList<Animator>()
        val size = settings.views.size
        val delays = calcDelays(size, settings.firstItemDelay)
        for (position in 0 until size) {
            val v = settings.views[position]
            //create animation
            val rotation = v.rotation
            //workaround: remember position without rotation
            v.rotation = 0f
            val positionWithoutRotation = ViewUtils.getViewContentPosition(v)
            v.rotation = rotation

            // Subtracting the current translation gives the card's untranslated centre, truncated
            // to whole pixels, so every path is measured from the layout position.
            val startPoint = floatArrayOf(
                ((positionWithoutRotation[0] - v.translationX) + v.width / 2).toInt().toFloat(),
                ((positionWithoutRotation[1] - v.translationY) + v.height / 2).toInt().toFloat()
            )

            // This offset is the translation that puts the card's centre on the target's centre,
            // so it serves as the path's end point.
            val vx = endPoint[0] - startPoint[0]
            val vy = endPoint[1] - startPoint[1]
            // The card fits inside the target at this scale. A 100x150 target and a 200x200 card
            // give min(0.5, 0.75) = 0.5. A card with zero width or height scales to 0.
            val scale =
                if (v.width != 0 && v.height != 0) Math.min(
                    settings.targetView.width.toFloat() / v.width,
                    settings.targetView.height.toFloat() / v.height
                )
                else 0f

            val startX = v.translationX
            val startY = v.translationY
            // The control point bends the curve sideways by middleFlyPoint.x, to the right when vx
            // exceeds the start translation and to the left otherwise, and always shifts it by
            // middleFlyPoint.y.
            val endX =
                if (vx > startX) startX + settings.middleFlyPoint.x else startX - settings.middleFlyPoint.x
            val endY = startY + settings.middleFlyPoint.y
            val path = Path()
            path.moveTo(startX, startY)
            path.quadTo(endX, endY, vx, vy)


            val measure = PathMeasure(path, false)
            val pathLength = measure.length
            val pvhScaleX = PropertyValuesHolder.ofFloat(SCALE_X, scale)
            val pvhScaleY = PropertyValuesHolder.ofFloat(SCALE_Y, scale)
            val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(v, pvhScaleX, pvhScaleY)
            // The path follower hangs on the scale animator, so position and scale share one
            // fraction and one duration.
            val animatorUpdateListener = PathUpdateListener(measure, pathLength, settings, PointF(), v)
            scaleAnimator.addUpdateListener(animatorUpdateListener)

            scaleAnimator.duration = settings.flyDuration

            // The card turns either 40 degrees back from its current rotation or back to 0, over
            // the whole flight.
            val rotationAnimator = ObjectAnimator.ofFloat(
                v,
                ROTATION,
                *floatArrayOf(
                    rotation,
                    if (settings.extraRotateWhileFly) rotation - 40 else 0f
                )
            )
            rotationAnimator.duration = settings.flyDuration

            // The card is brought to full opacity quickly, so the later fade-out always starts
            // from 1.
            val alphaAnimator = ObjectAnimator.ofFloat(v, ALPHA, *floatArrayOf(v.alpha, 1f))
            alphaAnimator.duration = settings.alphaDuration

            val animList = ArrayList<Animator>()
            animList.add(scaleAnimator)
            animList.add(rotationAnimator)
            animList.add(alphaAnimator)


            // A child with the flash id, if present, is shown and fades in over the whole flight.
            v.findViewById<View>(AppResourceIds.flash)?.let { flash ->
                flash.visibility = View.VISIBLE
                flash.alpha = 0f
                val flashAlphaAnimator = ObjectAnimator.ofFloat (
                    flash,
                    ALPHA,
                    *floatArrayOf(flash.alpha, 1F)
                ).apply {
                    duration = settings.flyDuration
                }
                animList.add(flashAlphaAnimator)
            }

            val disappearAlpha = ObjectAnimator.ofFloat(v, ALPHA, *floatArrayOf(1f, 0f)).apply {
                // The fade-out ends together with the flight. With the defaults it starts at 1600
                // - 130 = 1470 ms.
                startDelay = settings.flyDuration - settings.fadeOutDuration
                duration = settings.fadeOutDuration
            }
            animList.add(disappearAlpha)

            AnimatorSet().also {
                it.playTogether(animList)
                // Each card waits for its staggered delay inside the outer set, which itself waits
                // for settings.delay.
                it.startDelay = delays[position]
                it.addListener(
                    ItemFlyAnimatorListener(
                        position,
                        settings,
                        size,
                        v
                    )
                )
                animators.add(it)
            }
        }

        flyAnimatorSet = AnimatorSet().also { set ->
            set.playTogether(animators)

            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The outer set ends only after every card's set has ended, so setEnded comes
                    // after all itemFlyEnded calls.
                    settings.flyListener?.setEnded()
                }
            })
            set.startDelay = settings.delay
            set.start()
        }
    }


    class FlySettings(
        val targetView: View,
        val views: List<View>,
        val flyListener: FlyListener?
    ) {
        var delay = 0L
        var flyDuration = 1600L
        var alphaDuration = 150L
        var middleFlyPoint = PointF(ViewUtils.dpToPx(200).toFloat(), ViewUtils.dpToPx(200).toFloat())
        /**
         * 320 ms gap between the first and second card; later gaps shrink, see calcDelays.
         */
        var firstItemDelay = 16 * 20L
        var fadeOutDuration = 130L
        var cardRotation = 0f
        var extraRotateWhileFly = false
    }


    private class PathUpdateListener(
        private val measure: PathMeasure,
        private val length: Float,
        private val settings: FlySettings,
        private val position: PointF,
        private val view: View
    ) : ValueAnimator.AnimatorUpdateListener {
        /**
         * A buffer reused on every frame to receive the sampled path point.
         */
        private val positions = floatArrayOf(0f, 0f)

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val progress = animation.animatedFraction
            val distance = progress * length
            measure.getPosTan(distance, positions, null)

            // The sampled point is passed, with cardRotation negated and converted to radians, to
            // MathUtils.rotatePointAroundZero. The result left in position becomes the view's
            // translation.
            val angle = Math.toRadians(-settings.cardRotation.toDouble()).toFloat()
            MathUtils.rotatePointAroundZero(
                positions[0],
                positions[1],
                angle,
                position
            )
            view.translationX = position.x
            view.translationY = position.y
        }
    }

    /**
     * setStarted comes once, from the first card; itemFlyStarted and itemFlyEnded come per card;
     * setEnded comes when the whole flight is over.
     */
    interface FlyListener {
        fun setStarted()
        fun setEnded()
        fun itemFlyStarted(position: Int, setSize: Int)
        fun itemFlyEnded(position: Int, setSize: Int)
    }

    private class ItemFlyAnimatorListener(
        private val position: Int,
        private val settings: FlySettings,
        private val size: Int,
        private val view: View
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            val listener = settings.flyListener
            // Card 0 has delay 0, so it starts first and is the one that reports the overall
            // start.
            if (position == 0 && listener != null) {
                listener.setStarted()
            }
            listener?.itemFlyStarted(position, size)
        }

        override fun onAnimationEnd(animation: Animator) {
            // The card is hidden once its flight and fade-out finish. Its scale, rotation and
            // translation are left as they ended.
            view.visibility = View.INVISIBLE
            val listener = settings.flyListener
            listener?.itemFlyEnded(position, size)
        }
    }

    companion object {
        @JvmOverloads
        @JvmStatic
        fun calcDelays(count: Int, firstItemDelay: Long = 16*20): LongArray {
            val delays = LongArray(count)
            for (i in 0 until count) {
                delays[i] = when(i) {
                    0 -> 0L
                    else -> (delays[i-1] + firstItemDelay / (1.6).pow(i-1)).toLong()
                }
            }
            return delays
        }
    }
}
