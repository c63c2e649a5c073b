/*
 * Keeps optional layout coordinates and a TextFieldState together as one snapshot.
 */
package com.jaldavo.sdk.internal

open class TextLayoutSnapshot(
    val layoutCoordinates: LayoutCoordinates?,
    val textLayoutResult: TextFieldState?
) {
    /**
     * The class is open rather than a data class, so copy is written by hand. It always returns a
     * plain TextLayoutSnapshot, even for a subclass.
     */
    fun copy(
        layoutCoordinates: LayoutCoordinates? = this.layoutCoordinates,
        textLayoutResult: TextFieldState? = this.textLayoutResult
    ): TextLayoutSnapshot = TextLayoutSnapshot(layoutCoordinates, textLayoutResult)

    companion object {
        val empty = TextLayoutSnapshot(null, null)
    }
}
