/*
 * Supplies the feature configuration by asking the shared game configs manager for it and passing
 * on whatever it returns, including null.
 */
package com.evrito.feature.sollavex.data

import app.config.SollaVexConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager

class SollaVexConfigProviderImpl(private val gameConfigsManager: GameConfigsManager) :
    SollaVexConfigProvider {
    override suspend fun getConfig(): SollaVexConfig? {
        return gameConfigsManager.getSollaVexConfig()
    }
}
