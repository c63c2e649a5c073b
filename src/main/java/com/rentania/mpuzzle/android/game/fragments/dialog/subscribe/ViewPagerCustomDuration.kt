/*
 * A `ViewPager` whose scrolls always run for 1000 ms. Both constructors install a
 * `FixedSpeedScroller` into a private `ViewPager` field by reflection, and that scroller discards
 * whatever duration the pager requests.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class ViewPagerCustomDuration : ViewPager {
    /**
     * Set once in each constructor and kept here, alongside the pager's own field.
     */
    private var scroller: FixedSpeedScroller? = null

    constructor(context: Context) : super(context) {
        initScroller()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initScroller()
    }

    // Replaces the ViewPager's internal scroller with one that uses a fixed scroll duration
    private fun initScroller() {
        // `getDeclaredField` throws `NoSuchFieldException` if `ViewPager` declares no field named
        // `j`, so construction would fail.
        val scrollerField = ViewPager::class.java.getDeclaredField("j")
        scrollerField.isAccessible = true
        scroller = FixedSpeedScroller(context, DecelerateInterpolator())
        // Writes the new scroller into the pager instance through the reflected field.
        scrollerField[this] = scroller
    }

    private class FixedSpeedScroller : Scroller {
        constructor(context: Context, interpolator: Interpolator) : super(context, interpolator)

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // The requested `duration` is ignored and 1000 ms is always passed to `Scroller`.
            super.startScroll(startX, startY, dx, dy, 1000)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            // Without this override, the four-argument overload would use `Scroller`'s default
            // duration, so it is forced to 1000 ms too.
            super.startScroll(startX, startY, dx, dy, 1000)
        }
    }
}
