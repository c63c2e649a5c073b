/*
 * Supplies the terms-of-use config by reading the game configs manager's current value afresh on
 * every call.
 */
package com.rentania.data

import app.config.TermsOfUseConfig
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager

class GameConfigsTermsOfUseProvider(
    private val gameConfigsManager: GameConfigsManager,
) : TermsOfUseConfigProvider {

    override fun getConfig(): TermsOfUseConfig? {
        return gameConfigsManager.termsOfUseConfig
    }
}
