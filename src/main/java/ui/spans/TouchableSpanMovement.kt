/*
 * Tracks the TouchableSpan under the finger across a gesture. A press marks it touched and selects
 * its text, and moving off it clears both. Release or cancel clears it and then passes the event
 * to LinkMovementMethod. The span is found by mapping touch coordinates into layout space.
 */
package ui.spans

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Span movement for appropriate work of touchable spans.
 */
class TouchableSpanMovement : LinkMovementMethod() {

    /**
     * The span pressed in the current gesture, or null when there is none or once the finger has
     * left it.
     */
    private var touchedSpan: TouchableSpan? = null

    private fun findTouchedSpan(widget: TextView, buffer: Spannable, event: MotionEvent): TouchableSpan? {
        var x = event.x.toInt()
        var y = event.y.toInt()

        // Subtracting padding and adding scroll makes the coordinates match the text layout.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        val spans = buffer.getSpans(off, off, TouchableSpan::class.java)
        // When spans overlap, the first one returned is used.
        return if (spans.isNotEmpty()) spans[0] else null
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchedSpan = findTouchedSpan(widget, buffer, event)
            touchedSpan?.let {
                it.isTouched = true
                Selection.setSelection(
                    buffer,
                    buffer.getSpanStart(it),
                    buffer.getSpanEnd(it)
                )
            }
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            touchedSpan?.let {
                val span = findTouchedSpan(widget, buffer, event)
                if (span != it) {
                    it.isTouched = false
                    touchedSpan = null
                    Selection.removeSelection(buffer)
                }
            }
        } else { // Cancel or ACTION_UP
            touchedSpan?.let {
                it.isTouched = false
                touchedSpan = null
                // Delegated only while the span is still held, so a gesture that moved off the
                // span is not passed on.
                super.onTouchEvent(widget, buffer, event)
            }
            Selection.removeSelection(buffer)
        }

        // Every event is consumed, whichever branch ran.
        return true
    }
}
