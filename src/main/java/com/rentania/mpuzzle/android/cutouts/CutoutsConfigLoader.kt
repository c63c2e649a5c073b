/*
 * Resolves the cutout configuration for a puzzle difficulty. The configuration comes from the game
 * configs manager when it holds one. Otherwise it comes from a JSON asset parsed with Gson and
 * kept in a field. The difficulty's pattern type then picks a pattern section, and its difficulty
 * level picks one cutout entry from that section. Lookups are lazy RxJava Singles, so file
 * reading, parsing and the argument checks surface as error signals when subscribed.
 */
package com.rentania.mpuzzle.android.cutouts

import io.reactivex.Single
import app.config.CutoutConfig
import app.config.CutoutsConfig
import app.config.PatternCutoutsConfig
import app.json.GsonProvider
import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.utils.FileUtils

class CutoutsConfigLoader(
    private val gameConfigsManager: GameConfigsManager
) : CutoutsConfigProvider {

    /**
     * Set only inside the fromCallable, so it is filled on subscription rather than when the
     * Single is built; a failed read or parse leaves it null.
     */
    private var cachedCutoutsConfig: CutoutsConfig? = null

    override val cutoutsConfig: Single<CutoutsConfig>
        get() {
            // Checked on every access, so a manager config that appears later takes precedence
            // over the cached asset copy.
            return gameConfigsManager.cutoutsConfig
                ?.let { Single.just(it) }
                ?: loadCutoutsConfig()
        }

    // Falls back to the bundled assets config, read once and cached
    private fun loadCutoutsConfig(): Single<CutoutsConfig> {
        // The cache is checked when the Single is built, so a Single built before the first load
        // has run reads and parses the file again when subscribed.
        return cachedCutoutsConfig?.let{
            Single.just(it)
        }
            ?: Single.fromCallable {
                val json = FileUtils.readFromAssetsToString(CUTOUTS_CONFIG_FILE)
                val config = GsonProvider.gson.fromJson<CutoutsConfig>(json, CutoutsConfig::class.java)
                cachedCutoutsConfig = config
                config
            }
    }

    /**
     * Example: a RADIAL pattern at ADVANCED resolves to config.radial and then its d70 entry;
     * errors from the config source pass through map unchanged.
     */
    override fun getDifficultyCutoutConfig(difficulty: Difficulty): Single<CutoutConfig> {
        return cutoutsConfig
            .map {
                selectDifficultyCutoutConfig(selectPatternConfig(it, difficulty.patternType), difficulty.difficultyLevel)
            }
    }

    /**
     * Each listed pattern type maps to its own section; an unlisted type and a null section both
     * throw IllegalArgumentException, with different messages.
     */
    private fun selectPatternConfig(config: CutoutsConfig, patternType: PatternType): PatternCutoutsConfig {
        return when (patternType) {
            PatternType.DEFAULT -> config.default
            PatternType.RADIAL -> config.radial
            PatternType.FLORAL -> config.floral
            PatternType.ANIMAL -> config.animal
            PatternType.MANDALA -> config.mandala
            else -> {
                throw IllegalArgumentException("Unknown pattern $patternType")
            }
        } ?: throw IllegalArgumentException("No config for $patternType")
    }

    /**
     * Works like selectPatternConfig: a level outside the seven listed, or a missing entry,
     * throws, and the caller's map turns that into an error signal.
     */
    private fun selectDifficultyCutoutConfig(
        config: PatternCutoutsConfig,
        difficultyLevel: DifficultyLevel
    ): CutoutConfig {
        return when (difficultyLevel) {
            DifficultyLevel.KIDS -> config.d12
            DifficultyLevel.BEGINNER -> config.d35
            DifficultyLevel.ADVANCED -> config.d70
            DifficultyLevel.PROFESSIONAL -> config.d140
            DifficultyLevel.MASTER -> config.d280
            DifficultyLevel.GRANDMASTER -> config.d630
            DifficultyLevel.DIFF_41x29 -> config.d1189
            else -> {
                throw IllegalArgumentException("Unknown difficulty level $difficultyLevel")
            }
        } ?: throw IllegalArgumentException("No config for difficulty level $difficultyLevel")
    }

    companion object {
        /**
         * Asset path read only when the manager has no config and nothing is cached yet.
         */
        private const val CUTOUTS_CONFIG_FILE = "cutouts_config.json"
    }
}
