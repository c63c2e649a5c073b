package com.jaldavo.sdk.internal

class GameConfigsProviderImpl(private val gameConfigsManager: GameConfigsManager) : RewardLoader {

    /**
     * Passes through the manager's decor event config, including null when it has none.
     */
    override suspend fun getGifts(): SollaVexConfig? {
        return gameConfigsManager.getSollaVexConfig()
    }
}
