/*
 * Describes a puzzle action as a type with an optional pattern, an optional difficulty level and a
 * rotation flag. @JvmOverloads gives Java callers constructors with trailing defaults.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.missions.ActionType
import app.pattern.DifficultyLevel

class PuzzleSpec @JvmOverloads constructor(
    val type: ActionType,
    val patternType: PatternType? = null,
    val difficultyLevel: DifficultyLevel? = null,
    val rotation: Boolean = false,
) {
    /**
     * Copies pattern, level and rotation from a Difficulty2.
     */
    constructor(type: ActionType, difficulty: Difficulty2) : this(
        type = type,
        patternType = difficulty.patternType,
        difficultyLevel = difficulty.difficultyLevel,
        rotation = difficulty.rotation,
    )
}
