/*
 * Builds the boosts feature's pieces: createBoostsService wires a config provider, a remote boost
 * repository, a local data store, analytics, the backend API, the app coroutine scope and a coins
 * listener into BoostsManagerImpl, and the other methods construct those inputs from a Context or
 * their own dependencies. No instance is cached here, so callers decide how many are made.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.boosts.BoostsManagerImpl
import com.rentania.mpuzzle.android.boosts.BoostsManager

class BoostsModule {

    fun createBoostsService(
        configProvider: GameConfigProvider2,
        boostsRepository: BoostRepository,
        evritoApi: BackendApi,
        boostsDataStore: BoostsRepository,
        boostsAnalytics: BoostsAnalytics,
        evritoAnalytics: AnalyticsManager,
        appCoroutineScope: CoroutineScope,
        coinsManager: RewardListener5
    ): BoostsManager {
        return BoostsManagerImpl(
            appCoroutineScope = appCoroutineScope,
            configProvider = configProvider,
            remoteBoostRepository = boostsRepository,
            evritoApi = evritoApi,
            dataStore = boostsDataStore,
            analytics = boostsAnalytics,
            evritoAnalytics = evritoAnalytics,
            coinsManager = coinsManager
        )
    }

    /**
     * Its BoostRepository result becomes the service's remoteBoostRepository, a different type
     * from the BoostsRepository store made below.
     */
    fun createBoostsRemoteSource(context: Context): BoostRepository {
        return BoostsRepository2(context)
    }

    fun createBoostsDataStore(context: Context): BoostsRepository {
        return BoostsStore(context)
    }

    fun createConfigProvider(gameConfigsManager: GameConfigsManager): GameConfigProvider2 {
        return GameConfigProviderImpl(gameConfigsManager)
    }

    fun createBoostsAnalytics(
        evritoAnalyticsManager: AnalyticsManager,
        levelManager: LevelProgressRepository
    ): BoostsAnalytics {
        return BoostAnalyticsReporter(evritoAnalyticsManager, levelManager)
    }
}
