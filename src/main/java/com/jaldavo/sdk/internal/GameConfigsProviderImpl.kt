/*
 * Implements RewardLoader by passing each gift request straight to the manager's SollaVex config
 * lookup, returning its nullable result.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import app.config.SollaVexConfig

class GameConfigsProviderImpl(private val gameConfigsManager: GameConfigsManager) : RewardLoader {

    override suspend fun getGifts(): SollaVexConfig? {
        return gameConfigsManager.getSollaVexConfig()
    }
}
