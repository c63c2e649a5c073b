/*
 * Holds the touch position, progress and swipe edge of a back gesture, and can be built from a
 * platform BackEvent.
 */
package com.jaldavo.sdk.internal

import android.window.BackEvent

class BackEventCompat(
    private val touchX: Float,
    val touchY: Float,
    val progress: Float,
    val swipeEdge: Int
) {
    /**
     * Each field is read through the BackEventApi34 accessors.
     */
    constructor(backEvent: BackEvent) : this(
        touchX = BackEventApi34.touchX(backEvent),
        touchY = BackEventApi34.touchY(backEvent),
        progress = BackEventApi34.progress(backEvent),
        swipeEdge = BackEventApi34.swipeEdge(backEvent)
    )

    override fun toString(): String {
        return "BackEventCompat{touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge}"
    }

    companion object
}
