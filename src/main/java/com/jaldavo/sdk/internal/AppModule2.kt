/*
 * Factory methods that build the daily-bonus dependencies, each calling a constructor and
 * returning the new object typed as an interface. The results chain: createDataStore feeds
 * createSkinProvider, and createLogger feeds createSkinDownloader. The data store, skin provider,
 * logger, skin downloader and the listener from createDailyBonusAnalytics then all feed
 * createGameController, so a caller must build those first. The class keeps no state.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.content.Context
import com.rentania.domain.LoggerImpl
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.evrito.feature.dailybonus.domain.DailyBonusAnalytics
import audio.MusicLogger
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.utils.SkinRepository

class AppModule2 {
    /**
     * The returned store is the object that createSkinProvider and createGameController expect as
     * their dataStore.
     */
    fun createDataStore(context: Context): SkinRepository3 {
        return DailyBonusDataStore(context)
    }

    fun createSkinProvider(dataStore: SkinRepository3): SkinRepository4 {
        return SkinProviderImpl(dataStore)
    }


    fun createLogger(): MusicLogger {
        return LoggerImpl()
    }

    fun createSkinDownloader(
        context: Context,
        featureSkinDownloader: SkinRepository,
        logger: MusicLogger,
        analyticsManager: AnalyticsManager
    ): SkinLoader2 =
        SkinDownloader5(
            context,
            featureSkinDownloader,
            logger,
            analyticsManager
        )

    fun createDailyBonusAnalytics(
        evritoAnalytics: AnalyticsManager,
        boostsAnalytics: BoostsAnalyticsManager
    ): RewardListener =
        DailyBonusAnalytics(evritoAnalytics, boostsAnalytics)

    /**
     * Arguments are passed on by position in declaration order, so a new dependency must be added
     * at the matching position in both lists.
     */
    fun createGameController(
        dataStore: SkinRepository3,
        gameConfigsManager: GameConfigsManager,
        startConditions: StartConditionsInteractor,
        logger: MusicLogger,
        skinProvider: SkinRepository4,
        skinDownloader: SkinLoader2,
        evritoApi: ApiServers,
        dataController: ShopRepository,
        coinsManager: CoinsManager,
        boostsManager: BoostsManager,
        dailyBonusAnalytics: RewardListener,
        behaviourManager: BehaviourManager
    ): ProfileSource =
        DailyBonusManagerImpl(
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
