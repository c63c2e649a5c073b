/*
 * Builds the checkpoint configuration provider and the checkpoint manager. The provider from
 * createConfigProvider is an input to createCheckpointsManager, so callers build it first. Neither
 * method keeps state, so each call returns a new object.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager
import com.rentania.mpuzzle.billing.VipAccountStorage
import app.receipt.GoldPackStorage
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointConfigProvider
import com.rentania.mpuzzle.android.user.checkpoint.DefaultCheckpointConfigProvider

/**
 * Returns concrete checkpoint classes typed as their abstractions, so callers depend only on
 * CheckpointConfigProvider and CheckpointManager2.
 */
internal class ConfigFactory4 {

    fun createConfigProvider(gameConfigsManager: GameConfigsManager): CheckpointConfigProvider {
        return DefaultCheckpointConfigProvider(gameConfigsManager)
    }

    fun createCheckpointsManager(
        checkpointsConfigProvider: CheckpointConfigProvider,
        appSettings: GameSettings,
        startConditionsInteractor: StartConditionsInteractor,
        vipAccountStorage: VipAccountStorage,
        goldPackStorage: GoldPackStorage
    ): CheckpointManager2 {
        // Named arguments bind each dependency to its constructor parameter by name rather than by
        // position.
        return CheckpointManager(
            checkpointsConfigProvider = checkpointsConfigProvider,
            appSettings = appSettings,
            startConditionsInteractor = startConditionsInteractor,
            vipAccountStorage = vipAccountStorage,
            goldPackStorage = goldPackStorage
        )
    }
}
