/*
 * Holds one recorded gesture as a start value plus parallel lists of phase, X and Y positions and
 * times, with value-based equality.
 */
package com.jaldavo.sdk.internal

class RawItem(
    val start: Long,
    val phase: List<Int>,
    val positionX: List<Int>,
    val positionY: List<Int>,
    val time: List<Int>,
) {
    /**
     * The text is labelled "HeatmapGesture", not RawItem.
     */
    override fun toString(): String {
        return "HeatmapGesture(start=$start, phase=$phase, positionX=$positionX, positionY=$positionY, time=$time)"
    }

    /**
     * Two items are equal when the start values match and all four lists hold the same elements in
     * the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawItem) return false
        if (start != other.start) return false
        if (phase != other.phase) return false
        if (positionX != other.positionX) return false
        if (positionY != other.positionY) return false
        if (time != other.time) return false
        return true
    }

    /**
     * Combines the same five fields as equals with the usual 31 multiplier, so equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + phase.hashCode()
        result = 31 * result + positionX.hashCode()
        result = 31 * result + positionY.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
