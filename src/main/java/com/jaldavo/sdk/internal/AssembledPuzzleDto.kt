/*
 * Holds a pattern, difficulty and ratio that Gson reads from keys of the same names. Instances are
 * compared by the values of all three fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class AssembledPuzzleDto(
    @SerializedName("pattern")
    private val pattern: Int,
    @SerializedName("difficulty")
    private val difficulty: Int,
    @SerializedName("ratio")
    private val ratio: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssembledPuzzleDto) return false
        val that = other
        if (pattern != that.pattern) return false
        if (difficulty != that.difficulty) return false
        // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f. This matches
        // the bit-based Float.hashCode used below, so equal objects always have equal hashes.
        return java.lang.Float.compare(ratio, that.ratio) == 0
    }

    override fun hashCode(): Int {
        var result = pattern
        result = 31 * result + difficulty
        result = 31 * result + ratio.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssembledPuzzleDto(" +
                "pattern=" + pattern +
                ", difficulty=" + difficulty +
                ", ratio=" + ratio +
                ')'
    }
}
