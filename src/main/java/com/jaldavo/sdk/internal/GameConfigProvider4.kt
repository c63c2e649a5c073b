package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager

/**
 * Provides cached access to charity events configuration from game configs.
 * The configuration is loaded lazily and cached once available.
 *
 * @property gameConfigsManager The manager for game configurations
 */
class GameConfigProvider4(
    private val gameConfigsManager: GameConfigsManager
) : ConfigProvider5 {

    /**
     * Null means nothing loaded yet.
     */
    private var cachedConfig: CharityEventsConfig? = null

    /**
     * Retrieves the charity events configuration, using cache if available.
     *
     * @return The cached or newly loaded charity events configuration, or null if not available
     */
    override fun getConfig(): CharityEventsConfig? {
        val cached = cachedConfig
        if (cached != null) {
            return cached
        }

        // Only a non-null config is cached, so a missing config is asked for again on the next
        // call.
        val config = gameConfigsManager.charityEvents?.also { newConfig ->
            cachedConfig = newConfig
        }

        return config
    }
}
