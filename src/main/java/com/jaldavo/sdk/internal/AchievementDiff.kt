/*
 * Immutable value holding an achievement's id, progress, shown progress, maximum progress and
 * level, with equality, hashing and text output over all five fields, including the private
 * maximum.
 */
package com.jaldavo.sdk.internal

class AchievementDiff(
    val id: Int,
    val progress: Int = 0,
    val progressShown: Int = 0,
    private val progressMax: Int = 0,
    val level: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementDiff) return false
        if (id != other.id) return false
        if (progress != other.progress) return false
        if (progressShown != other.progressShown) return false
        if (progressMax != other.progressMax) return false
        if (level != other.level) return false

        return true
    }

    /**
     * Folds the fields in declaration order with the usual 31 multiplier, so objects equal under
     * equals give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + progressShown.hashCode()
        result = 31 * result + progressMax.hashCode()
        result = 31 * result + level.hashCode()
        return result
    }

    override fun toString(): String {
        return "AchievementDiff(id=$id, progress=$progress, progressShown=$progressShown, progressMax=$progressMax, level=$level)"
    }
}
