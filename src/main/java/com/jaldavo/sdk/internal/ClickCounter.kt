/*
 * Counts taps in a row that stay within the double-tap timeout and the touch slop of the previous
 * tap, using limits from `ViewConfiguration1`.
 */
package com.jaldavo.sdk.internal

internal class ClickCounter(private val viewConfiguration: ViewConfiguration1) {

    var clickCount = 0
        private set
    private var lastClick: PointerInputChange? = null

    fun isWithinTouchSlop(
        prevClick: PointerInputChange,
        newClick: PointerInputChange
    ): Boolean {
        return TouchSlopChecker.check(viewConfiguration, prevClick, newClick)
    }

    fun isWithinDoubleTapTimeout(
        prevClick: PointerInputChange,
        newClick: PointerInputChange
    ): Boolean {
        // Example: a previous tap at 1000 ms and a new one at 1250 ms give 250. With a 300 ms
        // timeout the tap counts, and at exactly 300 it does not.
        val time = newClick.uptimeMillis - prevClick.uptimeMillis
        return time < viewConfiguration.doubleTapTimeout()
    }

    // Counts consecutive taps that are close enough in time and position.
    fun registerTap(event: TouchEvent1) {
        if (lastClick == null) {
            clickCount = 1
        } else {
            // `lastClick` is a mutable property, so it must be cast here and is not smart-cast.
            val prevClick = lastClick as PointerInputChange
            val newClick = event.changes()[0]
            if (!isWithinDoubleTapTimeout(prevClick, newClick) ||
                !isWithinTouchSlop(prevClick, newClick)
            ) {
                clickCount = 1
            } else {
                clickCount++
            }
        }
        // A tap that resets the count still becomes the reference for the next tap, so it starts a
        // new run.
        lastClick = event.changes()[0]
    }
}
