/*
 * Provides cutout-puzzle level settings from a CutoutsConfig. getLevelsFor asks getProgress for
 * the config, then maps it through selectPatternConfig and selectDifficultyConfig to pick one
 * Level2 by pattern type and difficulty level. getProgress prefers the config held by
 * gameConfigsManager and otherwise reads a JSON asset once, caching the result. A missing entry or
 * an unmatched enum value throws IllegalArgumentException inside map, so subscribers receive it as
 * an error.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import io.reactivex.Single
import app.pattern.DifficultyLevel

class CutoutsConfigRepository(
    private val gameConfigsManager: GameConfigsManager
) : DifficultyDataSource {

    /**
     * Set by the first asset read and reused by every later loadConfigAsync call.
     */
    private var cachedConfig: CutoutsConfig? = null

    private fun loadConfigFromAssets(): CutoutsConfig {
        val jsonData = FileUtils2.readAsset(CUTOUTS_CONFIG_ASSET)
        val config = GsonFactory.createGson().fromJson(jsonData, CutoutsConfig::class.java)
        cachedConfig = config
        return config
    }

    private fun loadConfigAsync(): Single<CutoutsConfig> {
        // The cache is checked when the Single is built, not when it runs, so two Singles built
        // before the first read finishes both parse the asset.
        return cachedConfig?.let { Single.just(it) }
                ?: Single.fromCallable {
                    loadConfigFromAssets()
                }
    }

    private fun buildDifficultyConfig(difficulty: Difficulty2, cutoutsConfig: CutoutsConfig): Level2 {
        val cutoutsConfigForPattern = selectPatternConfig(cutoutsConfig, difficulty.patternType)
        return selectDifficultyConfig(cutoutsConfigForPattern, difficulty.difficultyLevel)
    }

    private fun selectDifficultyConfig(
        cutoutItem: CutoutItem,
        difficultyLevel: DifficultyLevel
    ) : Level2 {
        // The trailing elvis means a known level whose field is null still throws, but with the
        // "No config" message instead of "Unknown".
        val foundLevelsConfig =
        when (difficultyLevel) {
            DifficultyLevel.KIDS -> cutoutItem.kids
            DifficultyLevel.BEGINNER -> cutoutItem.beginner
            DifficultyLevel.ADVANCED -> cutoutItem.advanced
            DifficultyLevel.PROFESSIONAL -> cutoutItem.professional
            DifficultyLevel.MASTER -> cutoutItem.master
            DifficultyLevel.GRANDMASTER -> cutoutItem.grandmaster
            DifficultyLevel.DIFF_41x29 -> cutoutItem.diff41x29
            else -> throw IllegalArgumentException("Unknown difficulty level $difficultyLevel")
        } ?: throw IllegalArgumentException("No config for difficulty level $difficultyLevel")

        return foundLevelsConfig
    }

    private fun selectPatternConfig(
        cutoutsConfig: CutoutsConfig,
        patternType: PatternType
    ) : CutoutItem {
        val foundPatternsConfig =
        when (patternType) {
            PatternType.DEFAULT -> cutoutsConfig.fallback
            PatternType.RADIAL -> cutoutsConfig.radial
            PatternType.FLORAL -> cutoutsConfig.floral
            PatternType.ANIMAL -> cutoutsConfig.animal
            PatternType.MANDALA -> cutoutsConfig.mandala
            else -> throw IllegalArgumentException("Unknown pattern $patternType")
        } ?: throw IllegalArgumentException("No config for $patternType")

        return foundPatternsConfig
    }

    override fun getLevelsFor(
        difficulty: Difficulty2
    ) : Single<Level2> {

        val single =
            getProgress()
            .map {
                buildDifficultyConfig(difficulty, it)
            }

        return single
    }

    /**
     * gameConfigsManager is read on every call, so a config it gains later takes over from the
     * asset copy.
     */
    override fun getProgress() : Single<CutoutsConfig> {
        val alreadyLoadedOrCreatedSingle =
            gameConfigsManager.cutoutsConfig?.let { Single.just(it) }
        val associatedSingle : Single<CutoutsConfig> =
            alreadyLoadedOrCreatedSingle
                ?: loadConfigAsync()

        return associatedSingle
    }

    companion object {
        private const val CUTOUTS_CONFIG_ASSET = "cutouts_config.json"
    }
}
