/*
 * Describes one row of the experience table: an experience amount with its type, ratio and
 * creation time. Puzzle rows also carry pattern type, difficulty level and rotation, while server
 * rows leave them null.
 */
package com.rentania.mpuzzle.android.levels.exp

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.pattern.DifficultyLevel
import app.pattern.PatternType

@Entity(tableName = "experience")
class ExpOperation(
        var type: ExperienceType,
        var exp: Int,
        var ratio: Float = 1f,
        var time: Long = System.currentTimeMillis()
) {
    /**
     * Left at 0 so that Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var sentToServer: Boolean = false

    var patternType: PatternType? = null
    var difficultyLevel: DifficultyLevel? = null
    var rotation: Boolean? = null

    constructor(exp: Int, ratio: Float, patternType: PatternType, difficultyLevel: DifficultyLevel, rotation: Boolean) : this(ExperienceType.SOLVE_PUZZLE, exp, ratio) {
        this.patternType = patternType
        this.difficultyLevel = difficultyLevel
        this.rotation = rotation
    }

    companion object
}
