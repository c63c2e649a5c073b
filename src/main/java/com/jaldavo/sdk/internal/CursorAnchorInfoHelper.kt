/*
 * Adds a CursorAnchorInfo visible-line bound for each line between the lines holding the inner
 * text field's start and end offsets, returning the same builder for chaining.
 */
package com.jaldavo.sdk.internal

import android.view.inputmethod.CursorAnchorInfo

internal object CursorAnchorInfoHelper {
    @JvmStatic
    fun CursorAnchorInfo.Builder.addInnerTextFieldLineBounds(
        textLayoutResult: TextFieldState,
        innerTextFieldBounds: Bounds3
    ): CursorAnchorInfo.Builder {
        // Empty bounds add nothing and hand the builder back unchanged.
        if (innerTextFieldBounds.isEmpty()) {
            return this
        }
        val minLineIndex = textLayoutResult.getLineForOffset(
            innerTextFieldBounds.getStart()
        )
        val maxLineIndex = textLayoutResult.getLineForOffset(
            innerTextFieldBounds.getEnd()
        )
        // The range is inclusive, so a field on one line still adds that line once.
        for (i in minLineIndex..maxLineIndex) {
            val lineLeft = textLayoutResult.getLineLeft(i)
            val lineTop = textLayoutResult.getLineTop(i)
            val lineRight = textLayoutResult.getLineRight(i)
            val lineBottom = textLayoutResult.getLineBottom(i)
            addVisibleLineBounds(lineLeft, lineTop, lineRight, lineBottom)
        }
        return this
    }
}
