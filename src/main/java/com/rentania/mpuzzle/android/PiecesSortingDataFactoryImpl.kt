/*
 * Builds a piece-grouping config for a puzzle difficulty from the pieces-sorting config held by
 * the configs manager. createPiecesSortingData first fetches that config and checks it against
 * time since install. It then picks a pattern theme by type, then a grid-size entry within that
 * theme by level. Finally it converts each of the four group sizes to a SizeRange. A failure at
 * any step yields null.
 */
package com.rentania.mpuzzle.android

import android.content.Context
import app.config.CutoutsBySize
import app.config.GridSizes
import app.config.PatternThemes
import app.config.SizeGapRange
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.GroupingConfig
import app.pattern.PatternType
import app.pattern.SizeRange
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.utils.AppUtils
import java.util.Date
import java.util.concurrent.TimeUnit

class PiecesSortingDataFactoryImpl(
	private val context: Context,
	private val gameConfigsManager: GameConfigsManager
): PiecesSortingDataFactory
{

	// Maps each level to its piece-count bucket; any other level yields null.
	private fun selectDifficulty(cutouts: CutoutsBySize, difficulty: DifficultyLevel): GridSizes?
	{
		return when (difficulty)
		{
			DifficultyLevel.BEGINNER -> cutouts._35
			DifficultyLevel.ADVANCED -> cutouts._70
			DifficultyLevel.PROFESSIONAL -> cutouts._140
			DifficultyLevel.MASTER -> cutouts._280
			DifficultyLevel.GRANDMASTER -> cutouts._630
			DifficultyLevel.DIFF_41x29 -> cutouts._1189
			else -> null
		}
	}

	private fun selectPattern(themes: PatternThemes, pattern: PatternType): CutoutsBySize?
	{
		return when (pattern)
		{
			PatternType.DEFAULT -> themes.default
			PatternType.RADIAL -> themes.radial
			PatternType.FLORAL -> themes.floral
			PatternType.ANIMAL -> themes.animal
			PatternType.MANDALA -> themes.mandala
			else -> null
		}
	}

	// True only while time since install is strictly below the window: a 3600-second window ends
	// one hour after install. A negative window or install time returns false.
	private fun isActiveAfterInstall(activeAfterInstallationInSeconds: Long): Boolean
	{
		if (activeAfterInstallationInSeconds < 0)
			return false

		val installDateInMillis = AppUtils.getAppInstallTime(context)
		if (installDateInMillis < 0)
			return false

		val diffMillis = Date().time - installDateInMillis
		return diffMillis < TimeUnit.SECONDS.toMillis(activeAfterInstallationInSeconds)
	}

	private fun SizeGapRange.toSizeRange(): SizeRange
	{
		return SizeRange(sizeMin, sizeMax, gapMin, gapMax)
	}

	override suspend fun createPiecesSortingData(difficulty: Difficulty): GroupingConfig?
	{
		val config = gameConfigsManager.getPiecesSortingConfig() ?: return null
		if (!isActiveAfterInstall(config.activeAfterInstallationInSeconds))
			return null

		val patterns = selectPattern(config.grouping, difficulty.patternType)
		// A missing theme short-circuits to null without a size lookup.
		val difficulties = if (patterns != null) selectDifficulty(patterns, difficulty.difficultyLevel) else null

		if (difficulties != null)
		{
			// Each group's range stays null when its entry is absent, while the percent is always
			// passed through.
			return GroupingConfig(
				config.groupingPercent,
				difficulties._1x1?.toSizeRange(),
				difficulties._2x2?.toSizeRange(),
				difficulties._3x3?.toSizeRange(),
				difficulties._4x4?.toSizeRange()
			)
		}

		return null
	}
}
