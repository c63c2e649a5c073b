package com.jaldavo.sdk.internal

/**
 * Receives scroll offsets either as absolute positions or as changes relative to the current one.
 */
interface ScrollOffsetCallback {
    /**
     * Sets the absolute offset.
     * @param offsetX - horizontal offset.
     * @param offsetY - vertical offset.
     */
    fun onOffsetSet(offsetX: Int, offsetY: Int)
    /**
     * Offset change relative to current position.
     * @param dx - horizontal change.
     * @param dy - vertical change.
     */
    fun onOffsetDelta(dx: Int, dy: Int)
}
