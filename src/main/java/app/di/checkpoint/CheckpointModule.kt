package app.di.checkpoint

import com.rentania.mpuzzle.android.billing.GoldPackStorage
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointConfigProvider
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager
import com.rentania.mpuzzle.android.user.checkpoint.DefaultCheckpointConfigProvider
import com.rentania.mpuzzle.android.user.checkpoint.DefaultCheckpointManager
import com.rentania.mpuzzle.billing.VipAccountChecker

/**
 * Builds checkpoint config lookup and the checkpoint manager. The manager reads checkpoint
 * configuration only through the CheckpointConfigProvider passed in, not from GameConfigsManager
 * directly.
 */
class CheckpointModule {
    fun provideCheckpointConfigProvider(gameConfigsManager: GameConfigsManager): CheckpointConfigProvider {
        return DefaultCheckpointConfigProvider(gameConfigsManager)
    }

    /**
     * Every dependency is handed straight to DefaultCheckpointManager; this method keeps no state
     * of its own.
     */
    fun provideCheckpointManager(
        checkpointsConfigProvider: CheckpointConfigProvider,
        appSettings: GameSettings,
        startConditionsInteractor: StartConditionsChecker,
        vipAccountStorage: VipAccountChecker,
        goldPackStorage: GoldPackStorage
    ): CheckpointManager {
        return DefaultCheckpointManager(
            checkpointsConfigProvider,
            appSettings,
            startConditionsInteractor,
            vipAccountStorage,
            goldPackStorage
        )
    }
}
