/*
 * Supplies the achievements config by reading it from GameConfigsManager on each call; the result
 * may be null.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager

class GameConfigProvider(
    private val gameConfigsManager: GameConfigsManager,
) : GameConfigSource {
    override fun getConfig(): AchievementsConfig? = gameConfigsManager.achievementsConfig
}
