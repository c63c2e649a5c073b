/*
 * Turns mouse-wheel generic motion events into smooth scrolling of a RecyclerView. The public
 * factories bind a layout manager into an OnGenericMotionListener. For plain linear lists, each
 * event scrolls past the visible edge by the wheel amount. For month lists, it moves from the
 * current position and clamps to the manager's range. Both read the dominant wheel axis.
 */
package com.rentania.utils

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.daily.MonthLayoutManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object GenericMotionScrollUtils {
    /**
     * Scrolls the list by whole items on mouse wheel events.
     */
    private fun handleLinearScroll(
        lm: LinearLayoutManager,
        v: View,
        event: MotionEvent
    ): Boolean {
        val recyclerView = v as RecyclerView? ?: return false

        // Only ACTION_SCROLL is consumed; other generic events return false so default handling
        // still applies.
        return if (event.action == MotionEvent.ACTION_SCROLL) {
            val first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()

            val yScroll = getScrollAmount(event)
            // Negative means moving forward: last visible 7 and yScroll -1.0 target 8. Positive
            // with first 3 and yScroll 2.0 targets 1, floored at 0. toInt truncates, so -0.5
            // targets the already visible last item.
            if (yScroll < 0.0f) {
                recyclerView.smoothScrollToPosition(
                    last - yScroll.toInt()
                )
            } else if (yScroll > 0.0f) {
                recyclerView.smoothScrollToPosition(
                    max(
                        0, first - yScroll.toInt()
                    )
                )
            }
            // A zero amount still counts as handled, though nothing scrolls.
            true
        } else {
            false
        }
    }

    private fun getScrollAmount(ev: MotionEvent): Float {
        val vScroll = ev.getAxisValue(MotionEvent.AXIS_VSCROLL)
        val hScroll = ev.getAxisValue(MotionEvent.AXIS_HSCROLL)
        // The larger magnitude wins, and a tie goes to the vertical axis.
        return if (abs(hScroll) > abs(vScroll)) hScroll else vScroll
    }

    private fun handleMonthScroll(
        lm: MonthLayoutManager,
        v: View,
        event: MotionEvent
    ): Boolean {
        val recyclerView = v as RecyclerView? ?: return false

        return if (event.action == MotionEvent.ACTION_SCROLL) {
            val center = lm.currentPosition
            val min = lm.minPosition
            val max = lm.maxPosition
            val yScroll = getScrollAmount(event)
            // Current 5, range 0 to 11, yScroll -2.0: min(7, 11) = 7, then max(0, 7) = 7; yScroll
            // -9.0 would clamp to 11.
            val newPos = min(center - yScroll.toInt(), max)
            recyclerView.smoothScrollToPosition(max(min, newPos))
            true
        } else {
            false
        }
    }

    @JvmStatic
    fun genericMotionScrollHandler(lm: LinearLayoutManager) =
        View.OnGenericMotionListener { v, event ->
            handleLinearScroll(
                lm,
                v,
                event
            )
        }

    @JvmStatic
    fun genericMotionScrollHandler(lm: MonthLayoutManager) =
        View.OnGenericMotionListener { v, event ->
            handleMonthScroll(
                lm,
                v,
                event
            )
        }

}
