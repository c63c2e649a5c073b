/*
 * Scrolls its content back and forth horizontally with no user input. startAutoScroll posts a
 * delayed start that animates scrollX to the widest child's measured width. Each leg that ends
 * without being canceled launches the next leg toward the opposite edge, so the ping-pong repeats.
 * It stops when stopAutoScroll drops the pending start and cancels the running animator, which are
 * the two pieces of state these calls share.
 */
package com.evrito.mopub.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import kotlin.math.ceil

internal class AutoscrollHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), AutoscrollView {

    private var animator: ObjectAnimator? = null
    private var pendingStart: Runnable? = null

    init {
        // Consumes every touch so the user cannot drag the view; only the animator moves it.
        setOnTouchListener { _, _ -> true }
    }

    override fun startAutoScroll(startDelay: Long, speedPixelsPerSecond: Long, delayToRestart: Long) {
        val start = Runnable {
            createAnimation(
                View.FOCUS_RIGHT, speedPixelsPerSecond, delayToRestart)
        }
        pendingStart = start
        postDelayed(start, startDelay)
    }

    override fun stopAutoScroll() {
        // A start still waiting for its delay is dropped too, so it cannot begin after the stop.
        removeCallbacks(pendingStart)
        animator?.cancel()
    }

    private fun createAnimation(direction: Int, speedPixelsPerSecond: Long, delayToRestart: Long) {
        // Canceling marks the previous animator as canceled, so its end callback does not chain
        // another leg.
        animator?.cancel()
        val maxX = getMaxChildWidth()
        // Rounded up to whole seconds, so the speed is only approximate: 1000 px at 300 px/s gives
        // ceil(3.33) = 4, so 4000 ms. Both directions use this same duration.
        val duration = ceil(maxX / speedPixelsPerSecond.toDouble()).toLong() * 1000
        val newX = if (direction == View.FOCUS_RIGHT) maxX else 0

        animator = ObjectAnimator.ofInt(this, "scrollX", newX).apply {
            this.duration = duration
            // Applies to every leg, including the first, which therefore begins startDelay plus
            // delayToRestart after startAutoScroll.
            startDelay = delayToRestart
            addListener(object : AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel too, so this flag is what
                // keeps a cancel from starting the reverse leg.
                private var isCanceled = false

                override fun onAnimationCancel(animation: Animator) {
                    isCanceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isCanceled) {
                        // scroll back in the opposite direction
                        val nextDirection =
                            if (direction == View.FOCUS_RIGHT) View.FOCUS_LEFT else View.FOCUS_RIGHT
                        createAnimation(nextDirection, speedPixelsPerSecond, delayToRestart)
                    }
                }
            })
            start()
        }
    }

    /**
     * Largest measured width among the children; for example, widths 300 and 800 give 800. With no
     * children, maxBy yields null and the result is 0, so the leg scrolls to 0.
     */
    private fun getMaxChildWidth(): Int = (0 until childCount).map { index ->
        getChildAt(index).measuredWidth
    }.maxBy { width ->
        width
    } ?: 0

}
