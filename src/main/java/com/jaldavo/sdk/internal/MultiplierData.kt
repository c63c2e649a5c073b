/*
 * Value pair of a ratio and a finish time, compared and hashed by both fields.
 */
package com.jaldavo.sdk.internal

class MultiplierData(
        val ratio: Int,
        val finishTime: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiplierData) return false

        if (ratio != other.ratio) return false
        return finishTime == other.finishTime
    }

    override fun hashCode(): Int {
        // Combines ratio, then finishTime, with multiplier 31, matching the fields equals
        // compares.
        var result = ratio.hashCode()
        result = 31 * result + finishTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiplierData(ratio=$ratio, finishTime=$finishTime)"
    }
}
