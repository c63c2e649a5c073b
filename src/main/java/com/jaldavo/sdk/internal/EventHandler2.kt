/*
 * Extends EventHandler4 with touch and gesture callbacks taking a TouchEvent2.
 */
package com.jaldavo.sdk.internal

interface EventHandler2 : EventHandler4 {
    fun onTouchEvent(event: TouchEvent2): Boolean
    fun onGestureEvent(event: TouchEvent2): Boolean
}
