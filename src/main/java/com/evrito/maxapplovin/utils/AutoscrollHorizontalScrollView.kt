/*
 * A horizontal scroll view that ignores touch and animates scrollX back and forth between 0 and
 * the widest child's measured width. startAutoScroll posts a delayed first leg. Each leg's
 * ObjectAnimator starts the opposite leg when it ends, so the loop runs until stopAutoScroll
 * cancels it or the view is detached. The cancelled flag, shared by the listener and the start
 * methods, keeps a cancelled leg from chaining another.
 */
package com.evrito.maxapplovin.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import kotlin.math.ceil

class AutoscrollHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), AutoScrollable {

    private var animator: ObjectAnimator? = null
    private var cancelled: Boolean = false
    private var pendingStart: Runnable? = null

    init {
        // Every touch event is consumed, so the user cannot drag the content.
        setOnTouchListener { view, event -> consumeTouch(view, event) }
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}
            // Detaching drops both the pending start and the running animator.
            override fun onViewDetachedFromWindow(view: View) {
                stopAutoScroll()
            }
        })
    }

    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun animateScroll(direction: Int, scrollDuration: Long, pause: Long) {
        // Cancelling the old animator makes its listener set cancelled and then end without
        // chaining. The flag is reset only afterwards. If it were reset first, the new leg would
        // start already marked cancelled.
        animator?.cancel()
        cancelled = false
        val maxScrollX = getMaxChildWidth()
        // scrollDuration acts as pixels per second, rounded up to whole seconds. For example, a
        // width of 1500 and a scrollDuration of 400 give ceil(3.75) = 4, so the leg lasts 4000 ms.
        val adjustedDuration = (ceil(maxScrollX.toDouble() / scrollDuration).toLong() * 1000)
        animator = ObjectAnimator.ofInt(this, "scrollX", if (direction == View.FOCUS_RIGHT) maxScrollX else 0).apply {
            duration = adjustedDuration
            // Each leg, including the first, waits pause milliseconds before moving.
            startDelay = pause
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // Animator calls onAnimationEnd after a cancel as well, so the chain stops
                    // here once cancelled or detached.
                    if (!isAttachedToWindow || cancelled) return
                    val nextDirection = if (direction == View.FOCUS_RIGHT) View.FOCUS_LEFT else View.FOCUS_RIGHT
                    animateScroll(nextDirection, scrollDuration, pause)
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    private fun scheduleScroll(view: AutoscrollHorizontalScrollView, scrollDuration: Long, pause: Long) {
        view.animateScroll(FOCUS_RIGHT, scrollDuration, pause)
    }

    private fun getMaxChildWidth(): Int {
        // This uses measured widths, so it gives 0 before measurement or when there are no
        // children.
        return (0 until childCount).maxOfOrNull { getChildAt(it).measuredWidth } ?: 0
    }

    override fun startAutoScroll(startDelay: Long, duration: Long, delay: Long) {
        // This clears a cancel left over from an earlier stop.
        cancelled = false
        val start = Runnable { scheduleScroll(this, duration, delay) }
        // It is kept so stopAutoScroll can remove it before it runs.
        pendingStart = start
        postDelayed(start, startDelay)
    }

    override fun stopAutoScroll() {
        // A start still waiting for its delay is dropped too, so it cannot begin after the stop.
        removeCallbacks(pendingStart)
        animator?.cancel()
    }
}
