/*
 * Builds pieces-sorting settings for a difficulty from the game configs and returns null at any
 * failed gate: no sorting config, outside the post-install window, no theme for the pattern, or no
 * entry for the level. When every gate passes, each of the four grid sizes maps to its own
 * settings or stays null, and the config's grouping percent becomes the activation percentage.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit
import app.pattern.DifficultyLevel

class PiecesSortingDataFactoryImpl(
    private val context: Context,
    private val gameConfigsManager: GameConfigsManager,
) : DifficultyProvider2 {

    override suspend fun getSettings(difficulty: Difficulty): PiecesSortingData? {
        // A suspend call, so the whole lookup must run inside a coroutine.
        val result = gameConfigsManager.getPiecesSortingConfig()
        if (result == null) {
            return null
        }

        if (!isActiveAfterInstallation(result.activeAfterInstallationInSeconds)) {
            return null
        }

        // The level lookup runs only when a theme was found; a missing theme skips it and ends in
        // null.
        val patternTypeSettings = selectPatternConfig(result.grouping, difficulty.patternType)
        val difficultyLevelSettings = patternTypeSettings
            ?.let { selectDifficultyConfig(it, difficulty.difficultyLevel) }

        return if (difficultyLevelSettings != null) {
            PiecesSortingData(
                activationPercentage = result.groupingPercent,
                size1x1Settings = difficultyLevelSettings.grid1x1?.toPieceSortingSettings(),
                size2x2Settings = difficultyLevelSettings.grid2x2?.toPieceSortingSettings(),
                size3x3Settings = difficultyLevelSettings.grid3x3?.toPieceSortingSettings(),
                size4x4Settings = difficultyLevelSettings.grid4x4?.toPieceSortingSettings(),
            )
        } else {
            null
        }
    }

    private fun selectPatternConfig(
        themes: ThemeCatalog,
        pattern: PatternType
    ) = when (pattern) {
        PatternType.DEFAULT -> themes.defaultTheme
        PatternType.RADIAL -> themes.radialTheme
        PatternType.FLORAL -> themes.floralTheme
        PatternType.ANIMAL -> themes.animalTheme
        PatternType.MANDALA -> themes.mandalaTheme
        PatternType.CIRCLE -> null
    }

    private fun selectDifficultyConfig(
        patternPieces: PuzzleSizeSet,
        difficulty: DifficultyLevel
    ) = when (difficulty) {
        DifficultyLevel.KIDS -> null
        DifficultyLevel.BEGINNER -> patternPieces.size35
        DifficultyLevel.ADVANCED -> patternPieces.size70
        DifficultyLevel.PROFESSIONAL -> patternPieces.size140
        DifficultyLevel.MASTER -> patternPieces.size280
        DifficultyLevel.GRANDMASTER -> patternPieces.size630
        DifficultyLevel.DIFF_4 -> null
        DifficultyLevel.DIFF_5 -> null
        DifficultyLevel.DIFF_6 -> null
        DifficultyLevel.DIFF_7 -> null
        DifficultyLevel.DIFF_8 -> null
        DifficultyLevel.DIFF_10 -> null
        DifficultyLevel.DIFF_12 -> null
        DifficultyLevel.DIFF_41x29 -> patternPieces.size1189
    }

    /**
     * True only while the time since install is below the configured window; a negative window or
     * a negative install time turns sorting off.
     */
    private fun isActiveAfterInstallation(activeAfterInstallationInSeconds: Long): Boolean {
        if (activeAfterInstallationInSeconds < 0) {
            return false
        }

        val installDateInMillis = PreferenceHelper.getInstallTime(context)

        if (installDateInMillis < 0) {
            return false
        }

        // For example a 3600 s window becomes 3,600,000 ms, so an install 3,000,000 ms ago is
        // active and one 4,000,000 ms ago is not.
        val activeAfterInstallationInMillis =
            TimeUnit.SECONDS.toMillis(activeAfterInstallationInSeconds)

        // The comparison is strict, so at exactly the window length the feature is already
        // inactive.
        return Date().time - installDateInMillis < activeAfterInstallationInMillis
    }

    /**
     * Copies the four size and gap bounds field by field without checking them.
     */
    private fun SizeConfigs1.toPieceSortingSettings(): PieceSortingSettings1 =
        PieceSortingSettings1(
            sizeMin = sizeMin,
            sizeMax = sizeMax,
            gapMin = gapMin,
            gapMax = gapMax
        )
}
