package com.jaldavo.sdk.internal

import android.graphics.Canvas

/**
 * Interface defining a sprite frame for rendering.
 */
interface SpriteFrame {

    /**
     * Draw the frame onto the canvas.
     */
    fun draw(canvas: Canvas)

    /**
     * Whether the frame is currently animating.
     */
    val isAnimating: Boolean

    /**
     * Get the width of the frame.
     */
    val width: Int

    /**
     * Get the height of the frame.
     */
    val height: Int

    /**
     * Get the size of the frame.
     */
    val size: Long
}
