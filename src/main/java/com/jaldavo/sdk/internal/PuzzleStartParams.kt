/*
 * Java-serializable bundle of the identifiers and options used to start a puzzle. The difficulty
 * level, hard flag and tutorial flag are computed from difficulty and packageType on every read
 * rather than stored.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import app.localization.PackageType
import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.PromoType

class PuzzleStartParams(
    val packageCode: String,
    val packageId: Long,
    val puzzleCode: String,
    val puzzleId: Long,
    val packageType: PackageType,
    val puzzleType: PuzzleType,
    private val category: Long,
    val difficulty: Difficulty2,
    val isHidePreview: Boolean,
    val isStartedAfterRewardVideo: Boolean,
    val sourceStartPuzzle: PromoType?,
) : Serializable {
  val difficultyLevel: DifficultyLevel
    get() = difficulty.difficultyLevel

  /**
   * Returns difficulty.rotation directly, so hardness follows that single flag.
   */
  val isHardDifficulty: Boolean
    get() = difficulty.rotation

  val isTutorial: Boolean
    get() = packageType == PackageType.TUTORIAL
}
