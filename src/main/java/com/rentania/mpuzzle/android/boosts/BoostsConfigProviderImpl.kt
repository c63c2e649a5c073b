/*
 * Loads the boosts configuration once and caches it in config. The first getConfig call prefers
 * the copy from GameConfigsManager and falls back to parsing boosts_config.json from the assets.
 * Later calls return the cached value, even if GameConfigsManager gets a config afterwards.
 */
package com.rentania.mpuzzle.android.boosts

import app.config.BoostsConfig
import app.json.GsonProvider
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.utils.FileUtils

class BoostsConfigProviderImpl(private val gameConfigsManager: GameConfigsManager) :
    BoostsConfigProvider {
    private lateinit var config: BoostsConfig

    override fun getConfig(): BoostsConfig {
        if (!this::config.isInitialized) {
            config = gameConfigsManager.getBoostsConfig() ?: loadConfigFromAssets()
        }
        return config
    }

    private fun loadConfigFromAssets(): BoostsConfig {
        val json = FileUtils.readFromAssetsToString(ASSETS_PATH_BOOSTS_CONFIG)
        return GsonProvider.gson.fromJson(json, BoostsConfig::class.java)
    }

    companion object {
        private const val ASSETS_PATH_BOOSTS_CONFIG = "boosts_config.json"
    }
}
