/*
 * Describes a player action plus optional pattern, level and rotation qualifiers, which
 * Mission.isActionMatch compares.
 */
package com.rentania.mpuzzle.android.missions

import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType

class MissionAction {

    val type: ActionType
    val patternType: PatternType?
    val difficultyLevel: DifficultyLevel?
    val rotation: Boolean

    /**
     * Copies the pattern type, level and rotation out of a Difficulty object.
     */
    constructor(
        type: ActionType,
        difficulty: Difficulty
    ) : this(
        type = type,
        patternType = difficulty.patternType,
        difficultyLevel = difficulty.difficultyLevel,
        rotation = difficulty.rotation
    )

    /**
     * Java callers may omit trailing qualifiers; they default to null and false, which a mission
     * treats as "any".
     */
    @JvmOverloads
    constructor(
        type: ActionType,
        patternType: PatternType? = null,
        difficultyLevel: DifficultyLevel? = null,
        rotation: Boolean = false
    ) {
        this.type = type
        this.patternType = patternType
        this.difficultyLevel = difficultyLevel
        this.rotation = rotation
    }
}
