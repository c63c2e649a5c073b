/*
 * Builds the start-conditions objects by hand. provideStartConditionsProvider creates the config
 * from game configs and behaviour config. That config, with settings, the level manager, the
 * puzzle store, context and payer status, then goes into provideStartConditionsInteractor. Each
 * call constructs a new instance, and the module keeps no state.
 */
package app.factories.startconditions

import android.content.Context
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.startconditions.DefaultStartConditionsInteractor
import com.rentania.mpuzzle.android.startconditions.StartConditionsConfig
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.startconditions.StartConditionsProvider
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.payer.PayerStatusManager

class StartConditionsModule {

    /**
     * The parameter named startConditionsProvider is the StartConditionsConfig, such as the one
     * from provideStartConditionsProvider. All arguments are passed to the constructor in the same
     * order.
     */
    fun provideStartConditionsInteractor(
            startConditionsProvider: StartConditionsConfig,
            appSettings: GameSettings,
            levelManager: LevelManager,
            dbPackagesRepository: SocialPuzzleStore,
            context: Context,
            payerStatusManager: PayerStatusManager
    ): StartConditionsChecker {
        return DefaultStartConditionsInteractor(
            startConditionsProvider,
            appSettings,
            levelManager,
            dbPackagesRepository,
            context,
            payerStatusManager
        )
    }

    /**
     * Returns the concrete StartConditionsProvider typed as StartConditionsConfig, so callers see
     * only the config interface.
     */
    fun provideStartConditionsProvider(
            gameConfigsManager: GameConfigsManager,
            behaviourManager: BehaviourConfig
    ): StartConditionsConfig {
        return StartConditionsProvider(gameConfigsManager, behaviourManager)
    }

}
