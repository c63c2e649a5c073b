/*
 * Supplies the daily bonus feature's objects, and each call constructs a new implementation from
 * the dependencies passed in, since the module keeps no fields. The data store comes first: both
 * the skin provider and the bonus manager take it. The logger feeds both the manager and the skin
 * downloader. The manager sits at the top and combines the store, skin pieces, analytics, logger
 * and app-level services, so all its inputs must be built before it.
 */
package dailybonus.di

import android.content.Context
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import com.evrito.feature.dailybonus.data.DailyBonusDataStore
import com.evrito.feature.dailybonus.data.DailyBonusDataStoreImpl
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkinDownloaderImpl
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkinProvider
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkinProviderImpl
import com.evrito.feature.dailybonus.data.skin.SkinDownloader
import com.evrito.feature.dailybonus.domain.DailyBonusAnalytics
import com.evrito.feature.dailybonus.domain.DailyBonusAnalyticsImpl
import com.evrito.feature.dailybonus.domain.DailyBonusLogger
import com.evrito.feature.dailybonus.domain.DailyBonusLoggerImpl
import com.evrito.feature.dailybonus.domain.DailyBonusManagerImpl
import com.evrito.feature.dailybonus.domain.DailyBonusRepository

class DailyBonusModule {
    /**
     * A new store is created on every call, so callers that need one shared store must reuse the
     * result.
     */
    fun provideDailyBonusDataStore(context: Context): DailyBonusDataStore {
        return DailyBonusDataStoreImpl(context)
    }

    fun provideDailyBonusAnalytics(
        evritoAnalytics: EvritoAnalyticsManager,
        boostsAnalytics: BoostsAnalyticsManager
    ): DailyBonusAnalytics {
        // Wraps both the app-wide analytics manager and the boosts analytics manager behind a
        // single DailyBonusAnalytics type.
        return DailyBonusAnalyticsImpl(evritoAnalytics, boostsAnalytics)
    }

    /**
     * Returns the DailyBonusRepository type while building DailyBonusManagerImpl, so consumers
     * only ever see the repository interface.
     */
    fun provideDailyBonusManager(
        dataStore: DailyBonusDataStore,
        gameConfigsManager: GameConfigsManager,
        startConditions: StartConditionsChecker,
        logger: DailyBonusLogger,
        skinProvider: DailyBonusSkinProvider,
        skinDownloader: SkinDownloader,
        evritoApi: ApiServers,
        dataController: ShopRepository,
        coinsManager: CoinsManager,
        boostsManager: BoostsManager,
        dailyBonusAnalytics: DailyBonusAnalytics,
        behaviourManager: BehaviourConfig
    ): DailyBonusRepository {
        // Arguments are passed by position in the same order as the parameters, so any reordering
        // must keep both lists aligned with the constructor.
        return DailyBonusManagerImpl(
            dataStore,
            gameConfigsManager,
            startConditions,
            logger,
            skinProvider,
            skinDownloader,
            evritoApi,
            dataController,
            coinsManager,
            boostsManager,
            dailyBonusAnalytics,
            behaviourManager
        )
    }

    /**
     * Reads skins through the data store, so the store has to be built first.
     */
    fun provideSollaVexSkinProvider(dataStore: DailyBonusDataStore): DailyBonusSkinProvider {
        return DailyBonusSkinProviderImpl(dataStore)
    }

    fun provideSollaVexSkinDownloader(
        context: Context,
        featureSkinDownloader: SkinRepository,
        logger: DailyBonusLogger,
        analyticsManager: EvritoAnalyticsManager,
    ): SkinDownloader {
        // Combines the app-level SkinRepository with the feature logger and analytics, and the
        // Context is passed first to the constructor.
        return DailyBonusSkinDownloaderImpl(context, featureSkinDownloader, logger, analyticsManager)
    }

    /**
     * Needs no inputs, so it can be built before the manager and the skin downloader that both
     * take it.
     */
    fun provideSollaVexLogger(): DailyBonusLogger {
        return DailyBonusLoggerImpl()
    }
}
