/*
 * Exposes the progress, swipe edge and touch coordinates of a platform BackEvent through plain
 * getters, each returning the event's property value unchanged.
 */
package com.jaldavo.sdk.internal

import android.window.BackEvent

internal object BackEventMapper {
    fun getProgress(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    fun getSwipeEdge(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    fun getTouchX(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    fun getTouchY(backEvent: BackEvent): Float {
        return backEvent.touchY
    }
}
