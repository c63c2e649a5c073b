/*
 * Creates the year-review components, with each create method returning a new implementation
 * behind its interface. The module keeps no state, so every call gives a fresh instance. The data
 * store and page storage should be built first, since createRepository takes both among its
 * collaborators.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.content.Context
import com.rentania.mpuzzle.android.user.SubscribeManager

internal class AppDependencyModule {
    fun createAnalyticsTracker(evritoAnalyticsManager: StudioAnalyticsManager): PositionActionListener {
        return ReviewAnalytics(evritoAnalyticsManager)
    }

    fun createDataStore(context: Context): UserStore {
        return YearReviewDataStoreImpl(context)
    }

    fun createRepository(
        evritoApi: StudioApi,
        gameConfigsManager: GameConfigsManager,
        dataStore: UserStore,
        pageStorage: PageStorage,
        vipAccountStorage: Router,
        subscribeManager: SubscribeManager,
        loginData: DevicePreferences,
    ): YearReviewManager {
        // Arguments are positional, so their order must match the parameters of
        // YearReviewManagerImpl.
        return YearReviewManagerImpl(
            evritoApi,
            gameConfigsManager,
            dataStore,
            pageStorage,
            vipAccountStorage,
            subscribeManager,
            loginData
        )
    }

    fun createPageStorage(context: Context): PageStorage {
        return YearReviewPageStorage(context)
    }

    fun createGameConfigSource(gameConfigsManager: GameConfigsManager): DiscountsProvider {
        return DiscountsProviderImpl(gameConfigsManager)
    }
}
