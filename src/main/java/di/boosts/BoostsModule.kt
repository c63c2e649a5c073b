/*
 * Builds the boosts feature from configs, persisted data, a repository, the network API, analytics
 * and coins. The analytics, config, data-store and repository providers each wrap one or two
 * inputs. Their results are the parameters of provideBoostsManager, which puts everything
 * together. The class holds no state, and every call creates new instances.
 */
package di.boosts

import android.content.Context
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManagerImpl
import com.rentania.mpuzzle.android.boosts.BoostsConfigProvider
import com.rentania.mpuzzle.android.boosts.BoostsConfigProviderImpl
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.boosts.BoostsManagerImpl
import com.rentania.mpuzzle.android.boosts.data.BoostsDataStore
import com.rentania.mpuzzle.android.boosts.data.BoostsDataStoreImpl
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.level.BoostOperationRepository
import com.rentania.mpuzzle.android.user.level.BoostsRepositoryImpl
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope

class BoostsModule {
    /**
     * Combines the shared analytics manager with LevelManager so that boost analytics can use
     * level data.
     */
    fun provideBoostsAnalyticsManager(
        evritoAnalyticsManager: EvritoAnalyticsManager,
        levelManager: LevelManager
    ): BoostsAnalyticsManager =
        BoostsAnalyticsManagerImpl(evritoAnalyticsManager, levelManager)

    /**
     * Reads boost settings through GameConfigsManager. The result is the configProvider passed to
     * provideBoostsManager.
     */
    fun provideBoostsConfigProvider(gameConfigsManager: GameConfigsManager): BoostsConfigProvider = BoostsConfigProviderImpl(gameConfigsManager)

    /**
     * Builds a Context-backed data store for the boosts manager.
     */
    fun provideBoostsDataStore(context: Context): BoostsDataStore = BoostsDataStoreImpl(context)

    /**
     * The argument order differs from the parameter order: appCoroutineScope is passed first, then
     * the rest in their listed order. Keep this in step with the BoostsManagerImpl constructor.
     */
    fun provideBoostsManager(
        configProvider: BoostsConfigProvider,
        boostsRepository: BoostOperationRepository,
        evritoApi: ApiServers,
        boostsDataStore: BoostsDataStore,
        boostsAnalytics: BoostsAnalyticsManager,
        evritoAnalytics: EvritoAnalyticsManager,
        appCoroutineScope: CoroutineScope,
        coinsManager: CoinsManager
    ): BoostsManager = BoostsManagerImpl(
        appCoroutineScope,
        configProvider,
        boostsRepository,
        evritoApi,
        boostsDataStore,
        boostsAnalytics,
        evritoAnalytics,
        coinsManager
    )

    /**
     * Returns a Context-backed BoostsRepositoryImpl typed as BoostOperationRepository, which
     * provideBoostsManager takes as boostsRepository.
     */
    fun provideBoostsOperationRepository(context: Context): BoostOperationRepository = BoostsRepositoryImpl(context)
}
