/*
 * Works out which puzzle pattern types, difficulty levels and default difficulty the difficulty
 * selector may offer, based on a displayed-cuts config from GameConfigsManager.
 * resolveDifficultyLevels is the single point that turns that config into a level list per pattern
 * type, using built-in defaults when the config is null. The public methods build on it: pattern
 * types with no visible level are dropped, phone callers lose the tablet-only levels, and the
 * default difficulty is repaired to the nearest available choice. The config is fetched again on
 * each call, so results follow the latest config.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import app.config.DisplayedCircleCuts
import app.config.DifficultySelectorDisplayedCuts
import app.config.DisplayedCuts
import app.config.DisplayedFreeformCuts
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.utils.configflow.ConfigFlowRepository

class PlayDifficultyLevelsInteractorImpl(
    val gameConfigsManager: GameConfigsManager,
    val configFlowManager: ConfigFlowRepository
) : DifficultyDataSource {

    companion object {
        /**
         * Both entries are circle levels, so on phones only the CIRCLE list shrinks.
         */
        private val tabletOnlyDifficultyLevels: List<DifficultyLevel> =
            listOf(DifficultyLevel.DIFF_10, DifficultyLevel.DIFF_12)

        val TABLET_ONLY_DIFFICULTY_LEVELS: List<DifficultyLevel>
            get() = tabletOnlyDifficultyLevels
    }

    override suspend fun availablePatternTypes(): List<PatternType> {
        val config = gameConfigsManager.getDifficultySelectorDisplayedCutsConfig()
        // The order of this list matters, because getDefaultDifficulty falls back to its first
        // remaining entry.
        return listOf(
            PatternType.ANIMAL,
            PatternType.FLORAL,
            PatternType.DEFAULT,
            PatternType.CIRCLE,
            PatternType.RADIAL,
            PatternType.MANDALA,
        ).filter { resolveDifficultyLevels(config, it).isNotEmpty() }
    }

    override suspend fun getDefaultDifficulty(): Difficulty {
        // In the alternative flow the preferred default is DEFAULT pattern at ADVANCED with
        // rotation off.
        val configDefault = if (configFlowManager.isAlternativeFlowActive()) {
            Difficulty(PatternType.DEFAULT, DifficultyLevel.ADVANCED, false)
        } else {
            Difficulty.DEFAULT_DIFFICULTY
        }

        val availablePatterns = availablePatternTypes()
        availablePatterns.isEmpty()

        // If the preferred pattern type is hidden, for example DEFAULT, the first available type
        // in list order is used with its first visible level, and the preferred rotation is kept.
        if (configDefault.patternType !in availablePatterns) {
            val fallbackPatternType = availablePatterns.first()
            val levels = getAvailableDifficultyLevels(fallbackPatternType)
            return Difficulty(fallbackPatternType, levels.first(), configDefault.rotation)
        }

        val levels = getAvailableDifficultyLevels(configDefault.patternType)
        // With the pattern type present but ADVANCED hidden, the first visible level of that type
        // replaces it.
        return if (configDefault.difficultyLevel in levels) {
            configDefault
        } else {
            Difficulty(configDefault.patternType, levels.first(), configDefault.rotation)
        }
    }

    override suspend fun getPlayDifficulties(isTablet: Boolean): List<Difficulty> {
        // Levels are gathered across every pattern type into one set, so a difficulty survives the
        // filter below if its level is playable for any pattern type, not necessarily its own.
        val availableLevels = PatternType.entries
            .flatMap { getPlayDifficultyLevels(it, isTablet) }
            .toSet()
        return Difficulty.getAllDifficulties()
            .filter { it.difficultyLevel in availableLevels }
    }

    override suspend fun getPlayDifficultyLevels(
        patternType: PatternType,
        isTablet: Boolean
    ): List<DifficultyLevel> {
        return if (isTablet) {
            getAvailableDifficultyLevels(patternType)
        } else {
            getAvailableDifficultyLevels(patternType)
                .filter { it !in tabletOnlyDifficultyLevels }
        }
    }

    private suspend fun getAvailableDifficultyLevels(patternType: PatternType): List<DifficultyLevel> {
        val config = gameConfigsManager.getDifficultySelectorDisplayedCutsConfig()
        return resolveDifficultyLevels(config, patternType)
    }

    private fun resolveDifficultyLevels(
        config: DifficultySelectorDisplayedCuts?,
        patternType: PatternType
    ): List<DifficultyLevel> {
        val defaults = Difficulty.getAllDifficultyLevels(patternType)
        // With no config, every level that Difficulty lists for the type is returned; with a
        // config, those defaults are not used at all.
        if (config == null) {
            return defaults
        }
        return when (patternType) {
            PatternType.DEFAULT -> collectDefaultLevels(config.default)
            PatternType.RADIAL -> collectPatternLevels(config.radial)
            PatternType.FLORAL -> collectPatternLevels(config.floral)
            PatternType.ANIMAL -> collectPatternLevels(config.animal)
            PatternType.MANDALA -> collectPatternLevels(config.mandala)
            PatternType.CIRCLE -> collectCircleLevels(config.circle)
        }
    }

    // A cut missing from the config counts as visible.
    private fun collectDefaultLevels(cuts: DisplayedCuts): List<DifficultyLevel> {
        val result = mutableListOf<DifficultyLevel>()
        // Only an explicit isVisible of false hides a cut. For example, a config whose d35 is not
        // visible and whose other cuts are absent yields every level except BEGINNER. Levels are
        // added from fewest to most pieces, which fixes what first() picks elsewhere.
        if (cuts.d12?.isVisible != false) result += DifficultyLevel.KIDS
        if (cuts.d35?.isVisible != false) result += DifficultyLevel.BEGINNER
        if (cuts.d70?.isVisible != false) result += DifficultyLevel.ADVANCED
        if (cuts.d140?.isVisible != false) result += DifficultyLevel.PROFESSIONAL
        if (cuts.d280?.isVisible != false) result += DifficultyLevel.MASTER
        if (cuts.d630?.isVisible != false) result += DifficultyLevel.GRANDMASTER
        if (cuts.d1200?.isVisible != false) result += DifficultyLevel.DIFF_41x29
        return result
    }

    private fun collectPatternLevels(cuts: DisplayedFreeformCuts): List<DifficultyLevel> {
        val result = mutableListOf<DifficultyLevel>()
        // Freeform patterns offer only these four levels, so any other level is never available
        // for RADIAL, FLORAL, ANIMAL or MANDALA when a config exists.
        if (cuts.d35?.isVisible != false) result += DifficultyLevel.BEGINNER
        if (cuts.d70?.isVisible != false) result += DifficultyLevel.ADVANCED
        if (cuts.d140?.isVisible != false) result += DifficultyLevel.PROFESSIONAL
        if (cuts.d280?.isVisible != false) result += DifficultyLevel.MASTER
        return result
    }

    private fun collectCircleLevels(cuts: DisplayedCircleCuts): List<DifficultyLevel> {
        val result = mutableListOf<DifficultyLevel>()
        if (cuts.d4?.isVisible != false) result += DifficultyLevel.DIFF_4
        if (cuts.d5?.isVisible != false) result += DifficultyLevel.DIFF_5
        if (cuts.d6?.isVisible != false) result += DifficultyLevel.DIFF_6
        if (cuts.d7?.isVisible != false) result += DifficultyLevel.DIFF_7
        if (cuts.d8?.isVisible != false) result += DifficultyLevel.DIFF_8
        // These two entries are removed again for phones by getPlayDifficultyLevels.
        if (cuts.d10?.isVisible != false) result += DifficultyLevel.DIFF_10
        if (cuts.d12?.isVisible != false) result += DifficultyLevel.DIFF_12
        return result
    }
}
