/*
 * Holds minimum and maximum bounds for a size and a gap.
 */
package app.pattern

class SizeRange(
    val sizeMin: Int,
    val sizeMax: Int,
    val gapMin: Int,
    val gapMax: Int,
)
