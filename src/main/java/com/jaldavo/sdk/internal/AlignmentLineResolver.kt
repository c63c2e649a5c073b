/*
 * Finds where an alignment line falls in a LayoutNode2. It uses values already in the measure
 * result first. Otherwise it asks the child node for the line and shifts the answer by the child's
 * position.
 */
@file:JvmName("AlignmentLineResolver")

package com.jaldavo.sdk.internal

/**
 * Returns the position of the given alignment line, or [Int.MIN_VALUE] if the line is not provided.
 */
fun LayoutNode2.resolve(alignmentLine: AlignmentLine): Int {
    return resolveAlignmentLine(alignmentLine)
}

private fun LayoutNode2.resolveAlignmentLine(alignmentLine: AlignmentLine): Int {
    val childNode = child
    if (childNode == null) {
        StatePreconditions.throwIllegalStateException(
            "Child of $this cannot be null when calculating alignment line"
        )
    }
    // A key that is present with a null value still yields Int.MIN_VALUE. Only keys that are
    // absent fall through to the child lookup.
    if (measureResult.alignmentLines.containsKey(alignmentLine)) {
        return measureResult.alignmentLines[alignmentLine] ?: Int.MIN_VALUE
    }
    val linePos = childNode.calculateAlignmentLine(alignmentLine)
    if (linePos == Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }

    // The flags are raised only for the replace() call, so the child is placed again before its
    // position is read below. They are cleared afterwards.
    childNode.isShallowPlacing = true
    isPlacingForAlignment = true
    replace()
    childNode.isShallowPlacing = false
    isPlacingForAlignment = false

    // Horizontal lines add the child's y and all other lines its x. For example, a child line at
    // 10 with the child at y 24 resolves to 34.
    return linePos + if (alignmentLine is HorizontalAlignmentLine) {
        childNode.position.y
    } else {
        childNode.position.x
    }
}
