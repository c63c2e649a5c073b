/*
 * Holds three corner shapes, by default 4, 4 and 0 dp roundings, with hand-written value equality.
 * equals and hashCode both use all three fields in the same order. Two instances with equal shapes
 * therefore compare equal and hash alike.
 */
package com.jaldavo.sdk.internal

class Shapes(
    val small: TextStyle = CornerShapes.roundedShape(corner = DensityUtils.dp(4)),
    val medium: TextStyle = CornerShapes.roundedShape(corner = DensityUtils.dp(4)),
    val large: TextStyle = CornerShapes.roundedShape(corner = DensityUtils.dp(0)),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        return true
    }

    override fun hashCode(): Int {
        var result = small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shapes(small=$small, medium=$medium, large=$large)"
    }
}
