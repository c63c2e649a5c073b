/*
 * Serializable bundle of the parameters a puzzle starts with; the derived flags are read from the
 * difficulty and package type instead of being stored.
 */
package com.rentania.mpuzzle.android

import app.localization.PackageType
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.puzzle.mode.GameMode
import java.io.Serializable

class PuzzleStartParams(
    val packageCode: String,
    val packageId: Long,
    val puzzleCode: String,
    val puzzleId: Long,
    val packageType: PackageType,
    val puzzleType: GameMode,
    val category: Long,
    val difficulty: Difficulty,
    val isHidePreview: Boolean,
    val isStartedAfterRewardVideo: Boolean,
    val sourceStartPuzzle: PromoType?
) : Serializable {

    val difficultyLevel: DifficultyLevel
        get() = difficulty.difficultyLevel

    val isRotation: Boolean
        get() = difficulty.rotation

    /**
     * True only for the TUTORIAL package type; every other type gives false.
     */
    val isTutorial: Boolean
        get() = packageType == PackageType.TUTORIAL
}
