/*
 * Holds a fixed start point total with mutable end and range values. The state is serializable and
 * has value-based equality over all three fields.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

class SeasonPointsState(
    val pointsStart: Int,
    var pointsEnd: Int,
    var pointsRange: Int
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeasonPointsState) return false

        if (pointsStart != other.pointsStart) return false
        if (pointsEnd != other.pointsEnd) return false
        if (pointsRange != other.pointsRange) return false

        return true
    }

    /**
     * pointsEnd and pointsRange are vars that feed this hash, so changing them while the object is
     * a hash key breaks later lookups.
     */
    override fun hashCode(): Int {
        var result = pointsStart.hashCode()
        result = 31 * result + pointsEnd.hashCode()
        result = 31 * result + pointsRange.hashCode()
        return result
    }

    override fun toString(): String =
        "GameSeasonState(pointsStart=$pointsStart, pointsEnd=$pointsEnd, pointsRange=$pointsRange)"
}
