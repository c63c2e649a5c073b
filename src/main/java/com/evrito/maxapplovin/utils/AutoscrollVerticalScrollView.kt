/*
 * The vertical counterpart ignores touch and animates scrollY between 0 and the tallest child's
 * measured height. Each leg's animator gets its own ScrollDirectionListener. That listener starts
 * the opposite leg when the animation ends, unless it was cancelled. Cancellation state lives in
 * each listener rather than in the view.
 */
package com.evrito.maxapplovin.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView

class AutoscrollVerticalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), AutoScrollable {

    /**
     * This is public, so outside code can read or cancel the current leg.
     */
    var animator: ObjectAnimator? = null
    private var pendingStart: Runnable? = null

    init {
        setOnTouchListener { view, event -> consumeTouch(view, event) }
    }

    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun animateScroll(direction: Int, scrollDuration: Long, pause: Long) {
        // The old animator's own listener records the cancel, so it does not chain. The new leg
        // gets a fresh listener.
        animator?.cancel()
        // FOCUS_UP targets the tallest child's height, and any other direction targets 0.
        animator = ObjectAnimator.ofInt(this, "scrollY", if (direction == View.FOCUS_UP) getMaxChildHeight() else 0).apply {
            // Unlike the horizontal view, the duration is used directly in milliseconds for each
            // leg.
            duration = scrollDuration
            startDelay = pause
            addListener(ScrollDirectionListener(direction, this@AutoscrollVerticalScrollView, scrollDuration, pause))
            start()
        }
    }

    private fun scheduleScroll(view: AutoscrollVerticalScrollView, scrollDuration: Long, pause: Long) {
        // The first leg is FOCUS_UP, so it moves toward the maximum height.
        view.animateScroll(View.FOCUS_UP, scrollDuration, pause)
    }

    private fun getMaxChildHeight(): Int {
        return (0 until childCount).maxOfOrNull { getChildAt(it).measuredHeight } ?: 0
    }

    override fun startAutoScroll(startDelay: Long, duration: Long, delay: Long) {
        val start = Runnable { scheduleScroll(this, duration, delay) }
        pendingStart = start
        postDelayed(start, startDelay)
    }

    override fun stopAutoScroll() {
        // A start still waiting for its delay is dropped too, so it cannot begin after the stop.
        removeCallbacks(pendingStart)
        animator?.cancel()
    }

    class ScrollDirectionListener(private val direction: Int,
                                  private val view: AutoscrollVerticalScrollView,
                                  private val scrollDuration: Long,
                                  private val pause: Long) : Animator.AnimatorListener {
        /**
         * This is set by onAnimationCancel and read in onAnimationEnd, which Animator also calls
         * after a cancel.
         */
        private var cancelled = false

        override fun onAnimationStart(animation: Animator) = Unit

        override fun onAnimationEnd(animation: Animator) {
            if (cancelled) return
            // The two directions alternate, so the content moves back and forth indefinitely.
            val nextDirection = if (direction == View.FOCUS_UP) View.FOCUS_DOWN else View.FOCUS_UP
            view.animateScroll(nextDirection, scrollDuration, pause)
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationRepeat(animation: Animator) = Unit
    }
}
