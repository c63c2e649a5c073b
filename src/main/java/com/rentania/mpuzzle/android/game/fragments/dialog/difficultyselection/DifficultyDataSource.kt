/*
 * Declares suspending queries for pattern types, difficulty levels of one pattern type, playable
 * difficulties and a default difficulty; the level and difficulty queries depend on whether the
 * device is a tablet.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType

interface DifficultyDataSource {
    suspend fun availablePatternTypes(): List<PatternType>
    suspend fun getPlayDifficultyLevels(patternType: PatternType, isTablet: Boolean): List<DifficultyLevel>
    suspend fun getPlayDifficulties(isTablet: Boolean): List<Difficulty>
    suspend fun getDefaultDifficulty(): Difficulty
}
