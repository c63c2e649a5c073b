/*
 * Flies a list of card views along curved paths onto a target view, scaling each to fit the target
 * while it rotates, fades in and then fades out. Both entry points fill a FlySettings and pass it
 * to runAnimations. That method builds one AnimatorSet per card, staggers them with
 * calculateDelays and plays them together inside one outer set. The outer set is kept in
 * runningSet so cancelAnimations can strip its listeners and cancel it. FlyListener gets per-card
 * start and end events and a final callback when the outer set ends.
 */
package com.jaldavo.sdk.internal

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
import kotlin.math.min
import kotlin.math.pow

class CardFlyAnimator {
    /**
     * Holds only the most recently started group; a new runAnimations call replaces it without
     * cancelling the earlier one.
     */
    private var runningSet: AnimatorSet? = null

    fun flyCards(
        delay: Long,
        targetView: View,
        views: List<View>,
        flyDuration: Long,
        alphaDuration: Long,
        flyListener: FlyListener?,
        cardRotation: Float,
        extraRotateWhileFly: Boolean
    ) {

        val settings = FlySettings(targetView, views, flyListener)
        settings.startDelay = delay
        settings.duration = flyDuration
        settings.alphaDuration = alphaDuration
        settings.rotation = cardRotation
        settings.extraRotation = extraRotateWhileFly
        runAnimations(settings)
    }

    fun flyCardsDefault(
        delay: Long,
        targetView: View,
        views: List<View>,
        flyListener: FlyListener?,
        cardRotation: Float,
        extraRotateWhileFly: Boolean
    ) {

        // Unlike flyCards, this keeps the FlySettings timings: a 1600 ms flight, a 150 ms fade-in
        // and a 130 ms fade-out.
        val settings = FlySettings(targetView, views, flyListener)
        settings.startDelay = delay
        settings.rotation = cardRotation
        settings.extraRotation = extraRotateWhileFly
        runAnimations(settings)
    }

    fun runAnimations(settings: FlySettings) {
        // The target's location becomes its center point, and every card aims at this one point.
        val location = ViewLocationUtils.getLocation(settings.targetView)
        location[0] = (location[0] + settings.targetView.width / 2).toInt()
        location[1] = (location[1] + settings.targetView.height / 2).toInt()

        val flyAnimations: MutableList<Animator> = ArrayList()
        val count = settings.views.size
        val delays: LongArray =
            calculateDelays(count, settings.staggerInterval)
        for (i in 0 until count) {
            val view = settings.views[i]

            // Rotation is zeroed only while measuring, so the start location is read as if the
            // card were unrotated, then restored for the rotation animation.
            val originalRot = view.rotation
            view.rotation = 0f
            val startLocation = ViewLocationUtils.getLocation(view)
            view.rotation = originalRot

            // Removing the current translation gives the center of the card's untranslated
            // position, so dx and dy are the translation values that put the card's center on the
            // target's center.
            val startXCenter =
                (startLocation[0] - view.translationX + view.width / 2).toInt()
            val startYCenter =
                (startLocation[1] - view.translationY + view.height / 2).toInt()
            val dx = location[0] - startXCenter
            val dy = location[1] - startYCenter
            var scale = 0f
            // Scale makes the card fit inside the target. A 200x200 card and a 100x200 target give
            // min(0.5, 1.0) = 0.5. A card with zero width or height keeps scale 0 and shrinks
            // away.
            if (view.width != 0 && view.height != 0) {
                scale = min(
                    (settings.targetView.width / view.width.toFloat()),
                    (settings.targetView.height / view.height.toFloat())
                )
            }
            val fromTranslationX = view.translationX
            val fromTranslationY = view.translationY
            // The control point sits curvePoint.x (200 dp) past the start on the side the card
            // moves toward, and 200 dp lower. This makes the quadratic curve bow outward and
            // downward before it reaches (dx, dy).
            val x2 =
                if (dx.toFloat() > fromTranslationX) settings.curvePoint.x + fromTranslationX else fromTranslationX - settings.curvePoint.x
            val y2 = settings.curvePoint.y + fromTranslationY
            val path = Path()
            path.moveTo(fromTranslationX, fromTranslationY)
            path.quadTo(x2, y2, dx.toFloat(), dy.toFloat())
            val pos = PointF()
            val pathMeasure = PathMeasure(path, false)
            val pathLength = pathMeasure.length
            val scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)
            )
            val floats = floatArrayOf(0f, 0f)
            // Movement rides on the scale animator's frames. The interpolated fraction picks a
            // point by arc length along the path, so the flight shares the scale's timing and
            // easing. The point and minus the card rotation, in radians, go to
            // MathUtils2.rotatePointAroundOrigin, and the result in pos becomes the new
            // translation.
            scaleAnim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val progress =
                        animation.animatedFraction
                    val distance = pathLength * progress
                    pathMeasure.getPosTan(distance, floats, null)
                    MathUtils2.rotatePointAroundOrigin(
                        floats[0],
                        floats[1],
                        Math.toRadians(-settings.rotation.toDouble()).toFloat(),
                        pos
                    )
                    view.translationX = pos.x
                    view.translationY = pos.y
                }
            })
            scaleAnim.duration = settings.duration
            val fromRotation = view.rotation
            // With extraRotation the card turns 40 degrees further counterclockwise from its
            // current angle; otherwise it straightens to 0.
            val rotation = if (settings.extraRotation) {
                var x = fromRotation
                x -= 40f
                x
            } else {
                0f
            }
            val rotAnim = ObjectAnimator.ofFloat(
                view, View.ROTATION, fromRotation, rotation
            )
            rotAnim.duration = settings.duration
            // Fades in over alphaDuration. With the defaults this ends at 150 ms, long before
            // fadeOutAnim takes over alpha at 1470 ms, so the two alpha animators don't overlap.
            val alphaAnim = ObjectAnimator.ofFloat(
                view, View.ALPHA,
                view.alpha, 1f
            )
            alphaAnim.duration = settings.alphaDuration
            val animList: MutableList<Animator> = ArrayList()
            animList.add(scaleAnim)
            animList.add(rotAnim)
            animList.add(alphaAnim)

            //flash
            val flash = view.findViewById<View>(CardIds.flash)
            // A card that has a flash child shows it at alpha 0, and it brightens across the whole
            // flight.
            if (flash != null) {
                flash.visibility = View.VISIBLE
                flash.alpha = 0f
                val flashAnim = ObjectAnimator.ofFloat(flash, View.ALPHA, flash.alpha, 1f)
                flashAnim.duration = settings.duration
                animList.add(flashAnim)
            }

            //fade out
            val fadeOutAnim = ObjectAnimator.ofFloat(
                view, View.ALPHA, 1f,
                0f
            )
            // The delay is duration minus fadeOutDuration, 1600 - 130 = 1470 ms by default, so the
            // fade ends together with the flight.
            fadeOutAnim.startDelay = settings.duration - settings.fadeOutDuration
            fadeOutAnim.duration = settings.fadeOutDuration
            animList.add(fadeOutAnim)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animList)
            // This is the per-card offset from calculateDelays. The outer set's startDelay is
            // added on top, so card i starts at startDelay + delays[i].
            animatorSet.startDelay = delays[i]
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // For the first card, onFirstCardStart fires before its onCardStart.
                    if (i == 0) {
                        settings.flyListener?.onFirstCardStart()
                    }
                    settings.flyListener?.onCardStart(i, count)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Each finished card is made invisible before onCardEnd reports its position
                    // and the total count.
                    view.visibility = View.INVISIBLE
                    settings.flyListener?.onCardEnd(i, count)
                }
            })
            flyAnimations.add(animatorSet)
        }


        val animatorSetAll = AnimatorSet()
        animatorSetAll.playTogether(flyAnimations)
        animatorSetAll.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                settings.flyListener?.onAllFinished()
            }
        })
        animatorSetAll.startDelay = settings.startDelay
        // With an empty view list, no per-card sets are built and the outer set has no children.
        animatorSetAll.start()
        runningSet = animatorSetAll
    }

    /**
     * Listeners come off every per-card set and off the outer set before cancel. Cancelling also
     * delivers onAnimationEnd, which would otherwise hide the cards and report onCardEnd and
     * onAllFinished. The method does nothing if no group was ever started.
     */
    fun cancelAnimations() {
        val local = runningSet
        if (local == null) {
            return
        }
        val animations: ArrayList<Animator> =
            local.childAnimations
        for (animator in animations) {
            animator.removeAllListeners()
        }
        local.removeAllListeners()
        local.cancel()
    }

    class FlySettings(
        val targetView: View,
        val views: List<View>,
        val flyListener: FlyListener?
    ) {
        /**
         * Times are in milliseconds. startDelay holds back the whole group, and staggerInterval is
         * the first gap passed to calculateDelays.
         */
        var startDelay: Long = 0
        var rotation: Float = 0f
        var extraRotation: Boolean = false
        var duration: Long = 1600
        var alphaDuration: Long = 150
        var fadeOutDuration: Long = 130
        var staggerInterval: Long = 320
        val curvePoint = PointF(
            ViewLocationUtils.dpToPx(200),
            ViewLocationUtils.dpToPx(200)
        )
    }

    interface FlyListener {
        fun onFirstCardStart()
        fun onCardStart(position: Int, size: Int)
        fun onCardEnd(position: Int, size: Int)
        fun onAllFinished()
    }

    companion object {
        // Each further gap shrinks by a factor of 1.6.
        fun calculateDelays(cardCount: Int, firstDelay: Long): LongArray {
            val delays = LongArray(cardCount)
            for (i in 0 until cardCount) {
                if (i == 0) {
                    delays[i] = 0
                } else {
                    delays[i] = (delays[i - 1] + firstDelay / 1.6.pow((i - 1).toDouble())).toLong()
                }
            }
            return delays
        }
    }
}
