/*
 * Resolves the checkpoint configuration for a puzzle difficulty. The config from
 * GameConfigsManager is used when present; otherwise a JSON asset is parsed lazily, once per
 * provider instance. The chosen config is narrowed first by pattern type, then by difficulty
 * level. getCheckpointConfig throws a NullPointerException when the entry for that level is null.
 */
package com.rentania.mpuzzle.android.user.checkpoint

import app.config.CheckpointConfig
import app.config.CheckpointsConfig
import app.config.PatternCheckpointsConfig
import app.json.GsonProvider
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.utils.FileUtils
import kotlin.lazy

/** Стандартный вариант провайдера. Возвращает конфигурацию из GameConfigsManager,
 * а если её нет, то загружает локально заготовленный файл из assets
 */
internal class DefaultCheckpointConfigProvider(
    private val gameConfigsManager : GameConfigsManager
    ) : CheckpointConfigProvider {

    /**
     * Kotlin's default lazy is synchronized. If parsing throws, nothing is cached and the next
     * access reads the asset again.
     */
    private val defaultConfig : CheckpointsConfig by lazy { loadDefaultConfig() }

    private fun getConfig() : CheckpointsConfig
    {
        // The remote config replaces the asset one as a whole, with no merging per field. So a
        // remote config that lacks a level is not filled in from the asset.
        return gameConfigsManager.checkpointsConfig ?: getDefaultConfig()
    }

    override fun getCheckpointConfig(difficulty: Difficulty) : CheckpointConfig
    {
        val patternConfig = getPatternConfig(getConfig(), difficulty.patternType)
        // The `!!` turns a missing level entry into a NullPointerException here instead of
        // returning null to callers.
        return getCheckpointConfigForLevel(patternConfig, difficulty.difficultyLevel)!!
    }

    @JvmName("defaultConfigOrAsset")
    private fun getDefaultConfig() : CheckpointsConfig
    {
        return defaultConfig
    }

    private fun getCheckpointConfigForLevel(patternConfig : PatternCheckpointsConfig, difficultyLevel: DifficultyLevel) : CheckpointConfig?
    {
        return when(difficultyLevel)
        {
            // KIDS and DIFF_12 both read d12, so editing that entry changes both levels.
            DifficultyLevel.KIDS -> patternConfig.d12
            DifficultyLevel.BEGINNER -> patternConfig.d35
            DifficultyLevel.ADVANCED -> patternConfig.d70
            DifficultyLevel.PROFESSIONAL -> patternConfig.d140
            DifficultyLevel.MASTER -> patternConfig.d280
            DifficultyLevel.GRANDMASTER -> patternConfig.d630
            DifficultyLevel.DIFF_41x29 -> patternConfig.d1189
            DifficultyLevel.DIFF_4 -> patternConfig.d4
            DifficultyLevel.DIFF_5 -> patternConfig.d5
            DifficultyLevel.DIFF_6 -> patternConfig.d6
            DifficultyLevel.DIFF_7 -> patternConfig.d7
            DifficultyLevel.DIFF_8 -> patternConfig.d8
            DifficultyLevel.DIFF_10 -> patternConfig.d10
            DifficultyLevel.DIFF_12 -> patternConfig.d12
        }
    }

    private fun getPatternConfig(checkpointsConfig : CheckpointsConfig, patternType: PatternType) : PatternCheckpointsConfig
    {
        // This `when` is exhaustive, so a new PatternType value will not compile until it gets a
        // branch here.
        return when(patternType)
        {
            PatternType.DEFAULT -> checkpointsConfig.default
            PatternType.RADIAL -> checkpointsConfig.radial
            PatternType.FLORAL -> checkpointsConfig.floral
            PatternType.ANIMAL -> checkpointsConfig.animal
            PatternType.MANDALA -> checkpointsConfig.mandala
            PatternType.CIRCLE -> checkpointsConfig.circle
        }
    }

    companion object {

        private fun loadDefaultConfig(): CheckpointsConfig {
            // The file is read on the calling thread, on the first fallback access only.
            val json = FileUtils.readFromAssetsToString("checkpoints_config.json")
            return GsonProvider.gson.fromJson(json, CheckpointsConfig::class.java)
        }
    }
}
