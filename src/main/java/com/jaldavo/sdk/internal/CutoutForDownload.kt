/*
 * Groups a pattern type, a difficulty level and a list of cutout config files, with equality and
 * hashing over all three values.
 */
package com.jaldavo.sdk.internal

import app.pattern.DifficultyLevel

class CutoutForDownload(
    val patternType: PatternType,
    val difficultyLevel: DifficultyLevel,
    val filesForDownload: List<CutoutConfigFile>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CutoutForDownload) return false

        if (patternType != other.patternType) return false
        if (difficultyLevel != other.difficultyLevel) return false
        // List equality compares the files element by element in order, so the same files in
        // another order count as unequal.
        if (filesForDownload != other.filesForDownload) return false

        return true
    }

    /**
     * Hashes are combined with the multiplier 31 over the same three values that equals checks, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = patternType.hashCode()
        result = 31 * result + difficultyLevel.hashCode()
        result = 31 * result + filesForDownload.hashCode()
        return result
    }

    override fun toString(): String {
        return "CutoutForDownload(patternType=$patternType, difficultyLevel=$difficultyLevel, filesForDownload=$filesForDownload)"
    }


}
