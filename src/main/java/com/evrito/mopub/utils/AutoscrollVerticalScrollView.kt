/*
 * Scrolls its content up and down with no user input. startAutoScroll posts a delayed start that
 * animates scrollY to the value from getMaxChildHeight. Each leg that ends without being canceled
 * starts the opposite leg after delayToRestart. stopAutoScroll ends the cycle by dropping the
 * pending start and canceling the animator, which are the two fields these calls share.
 */
package com.evrito.mopub.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import kotlin.math.max

internal class AutoscrollVerticalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), AutoscrollView {

    private var animator: ObjectAnimator? = null
    private var pendingStart: Runnable? = null

    init {
        // Consumes every touch so manual scrolling is blocked and only the animator moves the
        // view.
        setOnTouchListener { _, _ -> true }
    }

    override fun startAutoScroll(startDelay: Long, speedPixelsPerSecond: Long, delayToRestart: Long) {
        val start = Runnable {
            createAnimation(View.FOCUS_UP, speedPixelsPerSecond, delayToRestart)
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
        // Canceling sets the old listener's flag, so the replaced animator never chains its own
        // next leg.
        animator?.cancel() //stop previous animation if started

        // FOCUS_UP legs go to the target from getMaxChildHeight, and FOCUS_DOWN legs return to 0.
        val newY = if (direction == View.FOCUS_UP) getMaxChildHeight() else 0

        animator = ObjectAnimator.ofInt(this, "scrollY", newY).apply {
            // The duration in milliseconds is the speedPixelsPerSecond value itself, independent
            // of content height; for example, 5000 gives 5-second legs.
            duration = speedPixelsPerSecond
            startDelay = delayToRestart
            addListener(object : AnimatorListenerAdapter() {
                // Android follows onAnimationCancel with onAnimationEnd, so this flag stops a
                // canceled leg from launching the next one.
                private var isCanceled = false

                override fun onAnimationCancel(animation: Animator) {
                    isCanceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isCanceled) {
                        // scroll back in the opposite direction
                        val nextDirection =
                            if (direction == View.FOCUS_UP) View.FOCUS_DOWN else View.FOCUS_UP
                        createAnimation(nextDirection, speedPixelsPerSecond, delayToRestart)
                    }
                }
            })
            start()
        }
    }

    /**
     * Raises each child's measured height to at least the view's own width, then takes the
     * largest. With width 400, heights 300 and 900 give 900, and height 300 alone gives 400. No
     * children gives 0.
     */
    private fun getMaxChildHeight(): Int {
        return (0 until childCount).map { index ->
            max(width, getChildAt(index).measuredHeight)
        }.maxBy { height ->
            height
        } ?: 0
    }
}
