/*
 * Places one paragraph inside a larger layout and converts character indices, line indices and
 * vertical offsets between paragraph-local and absolute values by adding or subtracting its start
 * values.
 */
package com.jaldavo.sdk.internal

internal data class ParagraphInfo(
    val paragraph: Paragraph,
    val startIndex: Int,
    val endIndex: Int,
    var startLineIndex: Int,
    var endLineIndex: Int,
    var top: Float,
    var bottom: Float
) {
    val length: Int get() = endIndex - startIndex

    fun toAbsoluteStart(index: Int): Int = index + startIndex

    fun toAbsoluteLine(line: Int): Int = line + startLineIndex

    fun toAbsoluteTop(y: Float): Float = y + top

    /**
     * Clamps first: with startIndex 10 and endIndex 20, index 25 maps to 10 and index 5 maps to 0.
     */
    fun toLocalIndex(index: Int): Int = index.coerceIn(startIndex, endIndex) - startIndex

    fun toLocalLine(line: Int): Int = line - startLineIndex

    fun toLocalTop(y: Float): Float = y - top

    fun applyTopOffset(path: Path2): Path2 {
        // Returns the same path object after it is translated down by top.
        return path.apply {
            translate(Offset2(0f, top))
        }
    }

    fun applyTopOffsetTo(bounds: Bounds3): Bounds3 = bounds.translate(Offset2(0f, top))
}
