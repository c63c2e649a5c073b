/*
 * Works out which puzzle difficulties can be offered by reading the difficulty-selector cuts
 * config and keeping only levels not marked invisible. Every public method goes through
 * mapConfigToDifficulties, and getPlayDifficultyLevels also drops two levels on non-tablet
 * devices. getDefaultDifficulty starts from a requested difficulty and moves it to an available
 * pattern and level when the config rules it out. The config is requested from GameConfigsManager
 * again on each call, so results follow its current value.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import app.pattern.DifficultyLevel
import app.config.DisplayedCircleCuts

internal class PlayDifficultyInteractor(
    private val gameConfigsManager: GameConfigsManager,
    private val configFlowManager: EventRepository,
) : PlayDiffLevelsInteractor {

    /**
     * Collects the union of levels offered for every pattern on this device, then keeps each entry
     * of Difficulty.allDifficulties() whose level is in that set. The result follows
     * allDifficulties() order, and a level that is available for one pattern is kept for entries
     * of any pattern.
     */
    override suspend fun getPlayDifficulties(isTablet: Boolean): List<Difficulty> {
        val availableDifficulty = buildList {
            for (patternType in PatternType.entries) {
                val playDifficulties = getPlayDifficultyLevels(patternType, isTablet)
                addAll(playDifficulties)
            }
        }.toSet()
        return Difficulty.allDifficulties().filter { it.difficultyLevel in availableDifficulty }
    }

    override suspend fun getDefaultDifficulty(): Difficulty {
        // With a loaded event config the request is DEFAULT at ADVANCED without rotation;
        // otherwise Difficulty.defaultDifficulty() decides, and the request is then adjusted to
        // what the config allows.
        val hasConfig = configFlowManager.isLoaded()
        val requestedDifficulty =
            if (hasConfig) Difficulty(
                patternType = PatternType.DEFAULT,
                difficultyLevel = DifficultyLevel.ADVANCED,
                rotation = false,
            )
            else Difficulty.defaultDifficulty()

        val patternTypes = availablePatternTypes()
        // An unavailable pattern falls back to the first pattern in availablePatternTypes order
        // and that pattern's first visible level, keeping the requested rotation; first() throws
        // if no pattern is available.
        if (requestedDifficulty.patternType !in patternTypes) {
            val defaultPattern = patternTypes.first()
            val defaultLevel = getAvailableDifficultyLevels(defaultPattern)
            return Difficulty(defaultPattern, defaultLevel.first(), requestedDifficulty.rotation)
        }

        val availableDifficulties = getAvailableDifficultyLevels(requestedDifficulty.patternType)
        // Example: a DEFAULT config with d70 hidden drops ADVANCED, so the request falls through
        // to the first remaining DEFAULT level, such as KIDS when d12 is visible.
        if (requestedDifficulty.difficultyLevel in availableDifficulties) {
            return requestedDifficulty
        }
        return Difficulty(
            patternType = requestedDifficulty.patternType,
            difficultyLevel = availableDifficulties.first(),
            rotation = requestedDifficulty.rotation,
        )
    }

    /**
     * The listed order decides the fallback pattern in getDefaultDifficulty, and a pattern is kept
     * only when at least one of its levels is visible.
     */
    override suspend fun availablePatternTypes(): List<PatternType> {
        val config = gameConfigsManager.getDifficultySelectorCutsConfig()
        return listOf(
            PatternType.ANIMAL,
            PatternType.FLORAL,
            PatternType.DEFAULT,
            PatternType.CIRCLE,
            PatternType.RADIAL,
            PatternType.MANDALA,
        ).filter { pattern ->
            mapConfigToDifficulties(config, pattern).isNotEmpty()
        }

    }

    private suspend fun getAvailableDifficultyLevels(pattern: PatternType): List<DifficultyLevel> {
        val config = gameConfigsManager.getDifficultySelectorCutsConfig()
        return mapConfigToDifficulties(config, pattern)
    }

    private fun mapConfigToDifficulties(
        config: DifficultySelectorDisplayedCuts?,
        pattern: PatternType,
    ): List<DifficultyLevel> {
        val allDifficulties = Difficulty.levelsFor(pattern)
        // Without a config every level from Difficulty.levelsFor(pattern) is offered.
        if (config == null) {
            return allDifficulties
        }
        return when (pattern) {
            PatternType.DEFAULT -> buildDefaultDifficulties(config.default)
            PatternType.CIRCLE -> buildCircleDifficulties(config.circle)
            PatternType.RADIAL -> buildStandardDifficulties(config.radial)
            PatternType.FLORAL -> buildStandardDifficulties(config.floral)
            PatternType.ANIMAL -> buildStandardDifficulties(config.animal)
            PatternType.MANDALA -> buildStandardDifficulties(config.mandala)
        }
    }

    private fun buildCircleDifficulties(config: DisplayedCircleCuts): List<DifficultyLevel> {
        val difficulties = mutableListOf<DifficultyLevel>()
        // A level is offered unless its entry exists with visible set to false, so a missing entry
        // counts as visible. Output order is fixed here, and that order is what first() picks
        // from.
        if (config.d4?.visible ?: true) difficulties.add(DifficultyLevel.DIFF_4)
        if (config.d5?.visible ?: true) difficulties.add(DifficultyLevel.DIFF_5)
        if (config.d6?.visible ?: true) difficulties.add(DifficultyLevel.DIFF_6)
        if (config.d7?.visible ?: true) difficulties.add(DifficultyLevel.DIFF_7)
        if (config.d8?.visible ?: true) difficulties.add(DifficultyLevel.DIFF_8)
        if (config.d10?.visible ?: true) difficulties.add(DifficultyLevel.DIFF_10)
        if (config.d12?.visible ?: true) difficulties.add(DifficultyLevel.DIFF_12)
        return difficulties
    }

    private fun buildDefaultDifficulties(config: DisplayedCuts): List<DifficultyLevel> {
        val difficulties = mutableListOf<DifficultyLevel>()
        // Keys d12 through d1200 map to KIDS through DIFF_41x29 in this order, and hiding works as
        // for circle cuts.
        if (config.d12?.visible ?: true) difficulties.add(DifficultyLevel.KIDS)
        if (config.d35?.visible ?: true) difficulties.add(DifficultyLevel.BEGINNER)
        if (config.d70?.visible ?: true) difficulties.add(DifficultyLevel.ADVANCED)
        if (config.d140?.visible ?: true) difficulties.add(DifficultyLevel.PROFESSIONAL)
        if (config.d280?.visible ?: true) difficulties.add(DifficultyLevel.MASTER)
        if (config.d630?.visible ?: true) difficulties.add(DifficultyLevel.GRANDMASTER)
        if (config.d1200?.visible ?: true) difficulties.add(DifficultyLevel.DIFF_41x29)
        return difficulties
    }

    private fun buildStandardDifficulties(config: DisplayedCuts2): List<DifficultyLevel> {
        val difficulties = mutableListOf<DifficultyLevel>()
        // Radial, floral, animal and mandala all share these four named levels.
        if (config.beginner?.visible ?: true) difficulties.add(DifficultyLevel.BEGINNER)
        if (config.advanced?.visible ?: true) difficulties.add(DifficultyLevel.ADVANCED)
        if (config.professional?.visible ?: true) difficulties.add(DifficultyLevel.PROFESSIONAL)
        if (config.master?.visible ?: true) difficulties.add(DifficultyLevel.MASTER)
        return difficulties
    }

    private companion object {
        // Levels left out of the list on non-tablet devices
        private val excludedDifficulties = listOf(
            DifficultyLevel.DIFF_10,
            DifficultyLevel.DIFF_12,
        )
    }

    override suspend fun getPlayDifficultyLevels(
        pattern: PatternType,
        isTablet: Boolean,
    ): List<DifficultyLevel> {
        if (isTablet) return getAvailableDifficultyLevels(pattern)
        // Non-tablets lose DIFF_10 and DIFF_12; for example, circle cuts that are all visible give
        // seven levels on a tablet and five otherwise.
        return getAvailableDifficultyLevels(pattern).filterNot { it in excludedDifficulties }
    }
}
