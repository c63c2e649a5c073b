package com.jaldavo.sdk.internal

/**
 * Returns a [TextRange] representing a cursor at the specified [index] character offset.
 */
fun collapsedAt(index: Int) = packRange(index, index)

/**
 * Creates a [TextRange] from [start] and [end].
 */
fun packRange(start: Int, end: Int): TextRange = TextRange(packChecked(start, end))

/**
 * Returns a [TextRange] which replaces the range member if not within [minimumValue]
 * and [maximumValue].
 *
 * @param minimumValue The minimum value of this range.
 * @param maximumValue The maximum value of this range.
 */
fun coerceRange(range: TextRange, minimumValue: Int, maximumValue: Int): TextRange {
    // When minimumValue exceeds maximumValue, the result is maximumValue because coerceAtMost runs
    // last.
    val start = range.start.coerceAtLeast(minimumValue).coerceAtMost(maximumValue)
    val end = range.end.coerceAtLeast(minimumValue).coerceAtMost(maximumValue)
    // Returns the same instance when both ends were already in bounds.
    return if (start == range.start && end == range.end) range else packRange(start, end)
}

// [start] and [end] are limited to 32-bit non-negative values.
private fun packChecked(start: Int, end: Int): Long {
    if (!(start >= 0 && end >= 0)) {
        ArgumentErrors.illegalArgument("start and end cannot be negative. [start: $start, end: $end]")
    }
    // Start fills the high 32 bits and end the low 32. For example, start 2 and end 5 pack to
    // 0x0000000200000005.
    return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
