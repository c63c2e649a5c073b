/*
 * Resolves the checkpoint set for a difficulty in two lookups, first by pattern type and then by
 * difficulty level. Every resolve call asks GameConfigsManager for the config. Only when that
 * returns null does it fall back to a default, which is parsed from a bundled JSON asset and kept
 * for the instance's lifetime.
 */
package com.jaldavo.sdk.internal

import app.config.CheckpointsConfig
import app.pattern.DifficultyLevel

internal class CheckpointsRepository(
    private val gameConfigsManager: GameConfigsManager
) : CheckpointsProvider {

    /**
     * Lazy, so the asset is read and parsed at most once per instance, and only if the managed
     * config is ever missing.
     */
    private val config: CheckpointsConfig by lazy {
        loadDefaultConfig()
    }

    // Uses the configured checkpoints, or the bundled default when none are set.
    private fun getConfigOrDefault(): CheckpointsConfig {
        return gameConfigsManager.getCheckpointsConfig() ?: getDefaultConfig()
    }

    private fun getDefaultConfig(): CheckpointsConfig {
        return config
    }

    /**
     * The when has no else branch, so every PatternType must keep a matching branch here.
     */
    private fun selectPattern(checkpoints: CheckpointsConfig, patternType: PatternType): PatternCheckpointsConfig {
        return when (patternType) {
            PatternType.DEFAULT -> checkpoints.getDefaultCheckpoints()
            PatternType.RADIAL -> checkpoints.getRadialCheckpoints()
            PatternType.FLORAL -> checkpoints.getFloralCheckpoints()
            PatternType.ANIMAL -> checkpoints.getAnimalCheckpoints()
            PatternType.MANDALA -> checkpoints.getMandalaCheckpoints()
            PatternType.CIRCLE -> checkpoints.getCircleCheckpoints()
        }
    }

    /**
     * KIDS and DIFF_12 both read getCheckpoint12, so those two levels share one checkpoint set,
     * and any getter may return null.
     */
    private fun selectDifficulty(checkpoints: PatternCheckpointsConfig, difficultyLevel: DifficultyLevel): DifficultyCheckpoints? {
        return when (difficultyLevel) {
            DifficultyLevel.KIDS -> checkpoints.getCheckpoint12()
            DifficultyLevel.BEGINNER -> checkpoints.getCheckpoint35()
            DifficultyLevel.ADVANCED -> checkpoints.getCheckpoint70()
            DifficultyLevel.PROFESSIONAL -> checkpoints.getCheckpoint140()
            DifficultyLevel.MASTER -> checkpoints.getCheckpoint280()
            DifficultyLevel.GRANDMASTER -> checkpoints.getCheckpoint630()
            DifficultyLevel.DIFF_41x29 -> checkpoints.getCheckpoint1200()
            DifficultyLevel.DIFF_4 -> checkpoints.getCheckpoint4()
            DifficultyLevel.DIFF_5 -> checkpoints.getCheckpoint5()
            DifficultyLevel.DIFF_6 -> checkpoints.getCheckpoint6()
            DifficultyLevel.DIFF_7 -> checkpoints.getCheckpoint7()
            DifficultyLevel.DIFF_8 -> checkpoints.getCheckpoint8()
            DifficultyLevel.DIFF_10 -> checkpoints.getCheckpoint10()
            DifficultyLevel.DIFF_12 -> checkpoints.getCheckpoint12()
        }
    }

    /**
     * For example, a RADIAL pattern at MASTER difficulty reads getRadialCheckpoints() and then
     * getCheckpoint280() on that result.
     */
    override fun resolve(difficulty: Difficulty2): DifficultyCheckpoints {
        val patternCheckpoints = selectPattern(
            getConfigOrDefault(),
            difficulty.getPatternType()
        )
        // The !! throws a NullPointerException when the chosen level has no checkpoints, rather
        // than returning null to the caller.
        return selectDifficulty(patternCheckpoints, difficulty.getDifficultyLevel())!!
    }

    companion object {
        /**
         * Lives in the companion, so the lazy delegate can call it without using any instance
         * state.
         */
        private fun loadDefaultConfig(): CheckpointsConfig {
            val jsonRaw = FileUtils2.readAssetText("checkpoints_config.json")
            val gson = GsonFactory.createGson()
            return gson.fromJson(jsonRaw, CheckpointsConfig::class.java)
        }
    }
}
