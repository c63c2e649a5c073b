/*
 * Computes horizontal offsets for drawing the ellipsized line of an Android text Layout that mixes
 * text directions. Each function returns zero unless the paragraph has the matching direction and
 * the line overflows on that side. Otherwise it measures where the ellipsis ends and derives a
 * shift from the free width, halving that space for centered paragraphs.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs

/**
 * Applies only to LTR paragraphs whose line starts left of zero; the result is the distance to
 * shift the line right.
 */
internal fun ellipsisLeftOffset(layout: Layout, index: Int, paint: Paint = layout.paint): Float {
    val lineLeft = layout.getLineLeft(index)
    if (layout.isBidiTextLine(index) &&
        layout.getParagraphDirection(index) == Layout.DIR_LEFT_TO_RIGHT &&
        lineLeft < 0
    ) {
        // Measured from the line's left edge: the x of the ellipsis start, plus the width of one
        // ellipsis character, e.g. start at 80, lineLeft -20 and ellipsis 10 give 110.
        val ellipsisLeft = (
            layout.getPrimaryHorizontal(layout.getLineStart(index) + layout.getEllipsisStart(index))
                - lineLeft
                + paint.measureText("\u2026")
            )
        return when (layout.getParagraphAlignment(index)) {
            // Centered text uses half the leftover width, e.g. width 100, lineLeft -20,
            // ellipsisLeft 110 gives 20 + (100 - 110) / 2 = 15.
            Layout.Alignment.ALIGN_CENTER -> abs(lineLeft) + (layout.width - ellipsisLeft) / 2f
            else -> abs(lineLeft) + (layout.width - ellipsisLeft)
        }
    }
    return 0f
}

internal fun ellipsisRightOffset(layout: Layout, index: Int, paint: Paint = layout.paint): Float {
    // Returns zero unless the paragraph is RTL, the line mixes directions and the line's right
    // edge goes past the layout width.
    if (!layout.isBidiTextLine(index) ||
        layout.getParagraphDirection(index) != Layout.DIR_RIGHT_TO_LEFT ||
        layout.width >= layout.getLineRight(index)
    ) {
        return 0f
    } else {
        val lineLeft =
            layout.getPrimaryHorizontal(layout.getLineStart(index) + layout.getEllipsisStart(index))
        val lineRight = layout.getLineRight(index)
        val ellipsisWidthLtr =
            (lineRight - lineLeft + paint.measureText("\u2026"))

        val ellipsisWidthRtl = when (layout.getParagraphAlignment(index)) {
            Layout.Alignment.ALIGN_CENTER -> (layout.width - ellipsisWidthLtr) / 2f
            else -> layout.width - ellipsisWidthLtr
        }
        // Example: width 100, lineRight 120, ellipsis start x 30 and ellipsis width 10 give
        // ellipsisWidthLtr 100, ellipsisWidthRtl 0 and a result of -20.
        return layout.width - layout.getLineRight(index) - ellipsisWidthRtl
    }
}
