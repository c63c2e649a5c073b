package com.jaldavo.sdk.internal

class PuzzleSpec @JvmOverloads constructor(
    val type: PuzzleAction,
    val patternType: PatternType? = null,
    val difficultyLevel: DifficultyLevel? = null,
    val rotation: Boolean = false,
) {
    /**
     * Takes patternType, difficultyLevel and rotation from the given Difficulty.
     */
    constructor(type: PuzzleAction, difficulty: Difficulty) : this(
        type = type,
        patternType = difficulty.patternType,
        difficultyLevel = difficulty.difficultyLevel,
        rotation = difficulty.rotation,
    )
}
