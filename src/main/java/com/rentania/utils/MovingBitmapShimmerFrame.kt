/*
 * Draws a shimmer bitmap that slides across the view along one axis and can swing back and forth
 * instead of running one way. The attribute constructors read two flags from XML: the axis and
 * whether motion is cyclic. On each draw, the bitmap fills a view-sized rectangle shifted by the
 * current offset on that axis. The interpolator choice decides whether the offset returns to its
 * start.
 */
package com.rentania.utils

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.CycleInterpolator
import android.view.animation.Interpolator
import com.rentania.mpuzzle.android.StyleableIds

open class MovingBitmapShimmerFrame : BitmapShimmerFrame {
    protected var mIsVertical = false
    private var isCyclic = false

    /**
     * This constructor skips readAttributes, so both flags stay false: horizontal and one-way.
     */
    @Throws(Exception::class)
    constructor(context: Context?) : super(context)

    @Throws(Exception::class)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    @Throws(Exception::class)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // Missing attributes default to true, so inflated frames move vertically and cyclically
        // unless set otherwise.
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableIds.MovingBitmapShimmerFrame,
            0,
            0
        )
        mIsVertical = array.getBoolean(
            StyleableIds.MovingBitmapShimmerFrame_verticalDirection,
            true
        )
        isCyclic = array.getBoolean(StyleableIds.MovingBitmapShimmerFrame_cyclic, true)
        array.recycle()
    }

    override fun drawShimmerBitmap() {
        // Nothing is drawn until a shimmer bitmap exists.
        if (mShimmer == null) return
        // The rectangle keeps the view's size and shifts on one axis only, e.g. height 100 with
        // offsetY 30 gives top 30 and bottom 130.
        val dstRect =
            if (mIsVertical) RectF(
                0f,
                mShimmerOffsetY.toFloat(),
                width.toFloat(),
                (height + mShimmerOffsetY).toFloat()
            ) else RectF(
                mShimmerOffsetX.toFloat(),
                0f,
                (width + mShimmerOffsetX).toFloat(),
                height.toFloat()
            )
        mShimmerCanvas.drawBitmap(mShimmer, null, dstRect, mShimmerPaint)
    }

    override fun getShimmerInterpolator(): Interpolator {
        // The !! throws if the base interpolator is null.
        return if (isCyclic) ReverseCycleInterpolator() else super.getShimmerInterpolator()!!
    }

    // Half-period cycle inverted, so the shimmer moves forth and back
    internal class ReverseCycleInterpolator : CycleInterpolator(0.5f) {
        /**
         * CycleInterpolator(0.5f) yields sin(π·input), which goes 0, 1, 0, so this returns 1, 0,
         * 1; at input 0.5 it gives 0.
         */
        override fun getInterpolation(input: Float): Float {
            return 1.toFloat() - super.getInterpolation(input)
        }
    }
}
