/*
 * Fills a CursorAnchorInfo.Builder with the editor state an input method needs. It sets the matrix
 * and selection range, and optionally the insertion marker, composing text with per-character
 * bounds, editor bounds on API 33+ and line bounds on API 34+. Offsets in the original text are
 * mapped through offsetMapping before any layout query. Each resulting rectangle is classified
 * against innerTextFieldBounds into visible, invisible and RTL flags. The builder is reset first,
 * so nothing from an earlier call carries over.
 */
package com.jaldavo.sdk.internal

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo

internal object CursorAnchorInfoHelper2 {

    private fun addCharacterBounds(
        builder: CursorAnchorInfo.Builder,
        rangeStart: Int,
        rangeEnd: Int,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextFieldState,
        innerTextFieldBounds: Bounds3
    ): CursorAnchorInfo.Builder {

        val startTransformed = offsetMapping.originalToTransformed(rangeStart)
        val endTransformed = offsetMapping.originalToTransformed(rangeEnd)
        // Four floats per transformed character (left, top, right, bottom); a transformed range 5
        // until 8 gives an array of 12.
        val bounds = FloatArray((endTransformed - startTransformed) * 4)
        textLayoutResult.multiParagraph.fillBoundingBoxes(
            TextRange(
                startTransformed,
                endTransformed
            ), bounds, 0
        )
        // Loops over original offsets but reads each box at its transformed index, so the mapped
        // index must fall inside startTransformed until endTransformed or the array read goes out
        // of range.
        for (i in rangeStart until rangeEnd) {
            val index = offsetMapping.originalToTransformed(i)
            val position = (index - startTransformed) * 4
            val bounds = Bounds3(
                left = bounds[position],
                top = bounds[position + 1],
                right = bounds[position + 2],
                bottom = bounds[position + 3]
            )

            var flags: Int = 0
            // A box that overlaps the field but is not fully inside gets both the visible and the
            // invisible flag.
            if (innerTextFieldBounds.overlaps(bounds)) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
            }
            // Testing the top-left and bottom-right corners is enough to decide full containment
            // of an axis-aligned box.
            if (!containsPoint(bounds.left, bounds.top,innerTextFieldBounds)
                || !containsPoint(bounds.right, bounds.bottom,innerTextFieldBounds)
            ) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }
            if (textLayoutResult.getBidiRunDirection(index) == TextDirection.Rtl) {
                flags = flags or CursorAnchorInfo.FLAG_IS_RTL
            }
            // Reported under the original offset i, not the transformed index used for the layout
            // lookup.
            builder.addCharacterBounds(
                i,
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.bottom,
                flags
            )
        }
        return builder
    }

    @android.annotation.SuppressLint("NewApi")
    @CoreApi
    @JvmStatic
    fun buildCursorAnchorInfo(
        builder: CursorAnchorInfo.Builder,
        textFieldValue: TextFieldState2,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextFieldState,
        matrix: Matrix,
        innerTextFieldBounds: Bounds3,
        decorationBoxBounds: Bounds3,
        includeInsertionMarker: Boolean,
        includeCharacterBounds: Boolean,
        includeEditorBounds: Boolean,
        includeLineBounds: Boolean
    ): CursorAnchorInfo {
        builder.reset()
        builder.setMatrix(matrix)

        // min and max keep the range ordered even when the selection was made backwards, for
        // example anchor 7 and cursor 3 gives 3..7.
        val selectionStart = textFieldValue.selection.min
        val selectionEnd = textFieldValue.selection.max
        builder.setSelectionRange(selectionStart, selectionEnd)

        if (includeInsertionMarker) {
            setInsertionMarker(
                builder,
                selectionStart,
                offsetMapping,
                textLayoutResult,
                innerTextFieldBounds
            )
        }

        if (includeCharacterBounds) {
            // -1 means no composition; the check below also skips an empty composition whose start
            // equals its end.
            val compositionRangeStart = textFieldValue.composition?.min ?: -1
            val compositionRangeEnd = textFieldValue.composition?.max ?: -1
            if (compositionRangeStart >= 0 && compositionRangeStart < compositionRangeEnd) {
                builder.setComposingText(
                    compositionRangeStart,
                    textFieldValue.text.subSequence(
                        compositionRangeStart,
                        compositionRangeEnd
                    )
                )
                addCharacterBounds(
                    builder,
                    compositionRangeStart,
                    compositionRangeEnd,
                    offsetMapping,
                    textLayoutResult,
                    innerTextFieldBounds
                )
            }
        }

        // On older API levels the includeEditorBounds and includeLineBounds flags have no effect.
        if (Build.VERSION.SDK_INT >= 33) {
            if (includeEditorBounds) {
                EditorBoundsHelper.applyEditorBounds(
                    builder,
                    decorationBoxBounds
                )
            }
        }

        if (Build.VERSION.SDK_INT >= 34) {
            if (includeLineBounds) {
                LineBoundsHelper.addInnerTextFieldLineBounds(
                    builder,
                    textLayoutResult,
                    innerTextFieldBounds
                )
            }
        }

        return builder.build()
    }

    private fun containsPoint(x: Float, y: Float, bounds: Bounds3): Boolean {
        // Edges are inclusive, so a point lying exactly on the right or bottom edge counts as
        // inside.
        return x in bounds.left..bounds.right && y in bounds.top..bounds.bottom;
    }

    private fun setInsertionMarker(
        builder: CursorAnchorInfo.Builder,
        selectionStart: Int,
        offsetMapping: OffsetMapping,
        textLayoutResult: TextFieldState,
        innerTextFieldBounds: Bounds3
    ): CursorAnchorInfo.Builder {
        // A negative selection start adds no insertion marker.
        if (selectionStart < 0) {
            return builder
        }
        // Holds the transformed offset, which both the cursor rectangle and the bidi lookup below
        // use.
        val originalOffset = offsetMapping.originalToTransformed(selectionStart)
        val cursorRect = textLayoutResult.getCursorRect(originalOffset)
        // The upper 32 bits of the packed size hold the width.
        val rectX = cursorRect.left.coerceIn(
            minimumValue = 0f,
            maximumValue = (textLayoutResult.size shr 32).toInt().toFloat()
        )
        val topVisible =
            containsPoint(rectX, cursorRect.top, innerTextFieldBounds)
        val bottomVisible =
            containsPoint(rectX, cursorRect.bottom, innerTextFieldBounds)
        val characterIsRtl = textLayoutResult.getBidiRunDirection(originalOffset) == TextDirection.Rtl
        var flags: Int = 0
        // If only one end of the marker is inside the field, for example the top inside and the
        // bottom below it, both the visible and the invisible flags are set.
        if (topVisible || bottomVisible) {
            flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
        }

        if (!topVisible || !bottomVisible) {
            flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
        }
        if (characterIsRtl) {
            flags = flags or CursorAnchorInfo.FLAG_IS_RTL
        }
        // The cursor bottom is passed as both the baseline and the bottom of the marker.
        builder.setInsertionMarkerLocation(
            rectX,
            cursorRect.top,
            cursorRect.bottom,
            cursorRect.bottom,
            flags
        )
        return builder
    }
}
