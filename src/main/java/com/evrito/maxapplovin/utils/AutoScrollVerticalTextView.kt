/*
 * A text view that scrolls its text upward in a loop whenever the text is taller than the visible
 * area. It installs its own linear Scroller as the TextView scroller. onLayout, onDraw and
 * computeScroll each start a new run through scroll() once the previous run has finished. A run
 * starts only while scrolling is enabled, the text overflows and speed is positive.
 */
package com.evrito.maxapplovin.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import androidx.appcompat.widget.AppCompatTextView

class AutoScrollVerticalTextView : AppCompatTextView {
    /**
     * Turning this off does not stop a run in progress. It only keeps the next run from starting.
     */
    var isScrollingEnable: Boolean = true
    /**
     * Milliseconds per line of text, since a run lasts lineCount * speed.
     */
    var speed: Int = DEFAULT_SPEED

    private fun hasPositiveSpeed(): Boolean {
        return speed > 0
    }

    private fun isOverflowing(): Boolean {
        // For example, 10 lines of 40 px give 400 px, which is more than 300 px of visible height,
        // so the text overflows.
        return lineCount * lineHeight > height - paddingBottom - paddingTop
    }

    /**
     * Every constructor assigns this through scrollerInstance before any override reads it.
     */
    private lateinit var mScroller: Scroller

    constructor(context: Context) : super(context) {
        scrollerInstance(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scrollerInstance(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        scrollerInstance(context)
    }

    /**
     * super.computeScroll applies the current Scroller offset. Once the run has finished, a new
     * one is started here.
     */
    override fun computeScroll() {
        super.computeScroll()

        if (mScroller.isFinished
            && isScrollingEnable
            && isOverflowing()
            && hasPositiveSpeed()
        ) {
            scroll()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mScroller.isFinished
            && isScrollingEnable
            && isOverflowing()
            && hasPositiveSpeed()
        ) {
            scroll()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (!isScrollingEnable) {
            return
        }

        if (mScroller.isFinished
            && isOverflowing()
            && hasPositiveSpeed()
        ) {
            scroll()
        }
    }

    /**
     * The run goes from just below the visible area until the last line has left the top. For
     * example, a visible height of 300, a lineHeight of 40, 10 lines and speed 1000 give startY
     * -300 and dy 700. The scroll ends at 400 and lasts 10000 ms.
     */
    fun scroll() {
        val visibleHeight = height - paddingBottom - paddingTop
        val lineHeight = lineHeight
        val startY = -1 * visibleHeight
        val dy = visibleHeight + lineCount * lineHeight
        val duration = lineCount * speed

        mScroller.startScroll(/* startX = */ 0,
            /* startY = */ startY,
            /* dx = */ 0,
            /* dy = */ dy,
            /* duration = */ duration)

    }

    fun scrollerInstance(context: Context?) {
        mScroller = Scroller(context, LinearInterpolator())

        // TextView drives this Scroller from its own computeScroll.
        setScroller(mScroller)
    }

    companion object {
        const val DEFAULT_SPEED = 1000
    }
}
