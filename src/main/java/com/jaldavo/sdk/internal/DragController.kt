/*
 * Contract for moving a draggable element to an offset, with an optional release velocity.
 */
package com.jaldavo.sdk.internal

interface DragController {
    fun dragTo(newOffset: Float, lastKnownVelocity: Float = 0f)
}
