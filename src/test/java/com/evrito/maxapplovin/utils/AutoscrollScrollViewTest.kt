package com.evrito.maxapplovin.utils

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** The native banner's self-scrolling strips, stopped before their start delay has run out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoscrollScrollViewTest {
    // A 300 px window on a 2000 px picture, so the strip has room to scroll. The strips' animations
    // loop for ever, so frames come only as the test moves the clock.
    private fun <T : ViewGroup> onScreen(make: (Activity) -> T): T {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val strip = make(activity)
        // A scroll view measures its child unbounded along the scroll, so the picture's size is its minimum.
        strip.addView(View(activity).apply { minimumWidth = 2000; minimumHeight = 2000 })
        activity.setContentView(strip, ViewGroup.LayoutParams(300, 300))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        strip.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        strip.layout(0, 0, 300, 300)
        return strip
    }

    // Four seconds, a frame at a time: whether the strip moved in any of them.
    private fun movesIn4Seconds(strip: ViewGroup): Boolean {
        var moved = false
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            moved = moved || strip.scrollX != 0 || strip.scrollY != 0
        }
        return moved
    }

    @Test
    fun aHorizontalStripStoppedBeforeItsStartDelayNeverScrolls() {
        val strip = onScreen { AutoscrollHorizontalScrollView(it) }
        strip.startAutoScroll(1000, 200, 500)
        strip.stopAutoScroll()
        assertFalse(movesIn4Seconds(strip))
    }

    @Test
    fun aVerticalStripStoppedBeforeItsStartDelayNeverScrolls() {
        val strip = onScreen { AutoscrollVerticalScrollView(it) }
        strip.startAutoScroll(1000, 10_000, 500)
        strip.stopAutoScroll()
        assertFalse(movesIn4Seconds(strip))
    }
}
