/*
 * Logs a touch event as one line giving its action name, its x,y position and its pointer.
 */
package com.jaldavo.sdk.internal

import android.view.MotionEvent

internal fun actionName(action: Int): String {
    // Only five action codes map to names, and any other code throws IllegalAccessException.
    return when (action) {
        MotionEvent.ACTION_DOWN -> "ACTION_DOWN"
        MotionEvent.ACTION_UP -> "ACTION_UP"
        MotionEvent.ACTION_MOVE -> "ACTION_MOVE"
        MotionEvent.ACTION_CANCEL -> "ACTION_CANCEL"
        MotionEvent.ACTION_OUTSIDE -> "ACTION_OUTSIDE"
        else -> throw IllegalAccessException()
    }
}

internal fun logTouchEvent(touchEvent: TouchEvent) {
    // The line reads "TouchEvent: ACTION_DOWN (x,y) Pointer p".
    logger.log(buildString {
        append("TouchEvent: ")
        append(actionName(touchEvent.action))
        append(" (")
        append(touchEvent.x)
        append(",")
        append(touchEvent.y)
        append(") Pointer ")
        append(touchEvent.pointer)
    })
}
