/*
 * Reads the charity events configuration from the game configs manager and keeps it once the
 * manager has one.
 */
package com.rentania.domain

import app.config.CharityEventsConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager

class CharityConfigProviderImpl(
    private val gameConfigsManager: GameConfigsManager
) : CharityConfigProvider {

    private var cachedConfig: CharityEventsConfig? = null

    override val config: CharityEventsConfig?
        get() {
            // A null result is never cached, so the manager is asked again on each read until it
            // returns a config.
            cachedConfig?.let { return it }
            val config = gameConfigsManager.charityEventsConfig
            return if (config != null) {
                cachedConfig = config
                config
            } else null
        }
}
