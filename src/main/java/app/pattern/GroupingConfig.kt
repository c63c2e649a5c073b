/*
 * Holds a grouping percentage and optional ranges for sizes 1x1 through 4x4.
 */
package app.pattern

class GroupingConfig(
    val groupingPercent: Int,
    @JvmField val size1x1: SizeRange?,
    @JvmField val size2x2: SizeRange?,
    @JvmField val size3x3: SizeRange?,
    @JvmField val size4x4: SizeRange?,
)
