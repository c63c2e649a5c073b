/*
 * Holds the starting count of each of five boosts, filled by Gson from the JSON keys magnet,
 * fireworks, ghost, preview and edges, with value-based equality.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class BoostsInitialCountConfig {
    /**
     * A key absent from the JSON leaves its count at the initializer value 0.
     */
    @SerializedName("magnet")
    private var magnetCount: Int = 0

    @SerializedName("fireworks")
    private var fireworksCount: Int = 0

    @SerializedName("ghost")
    private var ghostCount: Int = 0

    @SerializedName("preview")
    private var previewCount: Int = 0

    @SerializedName("edges")
    private var edgesCount: Int = 0

    /**
     * Two configs are equal only when all five counts match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoostsInitialCountConfig) return false

        if (magnetCount != other.magnetCount) return false
        if (fireworksCount != other.fireworksCount) return false
        if (ghostCount != other.ghostCount) return false
        if (previewCount != other.previewCount) return false
        if (edgesCount != other.edgesCount) return false

        return true
    }

    /**
     * Folds the counts in field order with multiplier 31 over the same fields equals compares, so
     * equal configs hash alike.
     */
    override fun hashCode(): Int {
        var result = magnetCount.hashCode()
        result = 31 * result + fireworksCount.hashCode()
        result = 31 * result + ghostCount.hashCode()
        result = 31 * result + previewCount.hashCode()
        result = 31 * result + edgesCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "BoostsInitialCountConfig(magnet=$magnetCount, fireworks=$fireworksCount, ghost=$ghostCount, preview=$previewCount, edges=$edgesCount)"
    }
}
