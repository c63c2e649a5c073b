/*
 * Builds the charity event feature's objects by hand, with no stored state, so each call
 * constructs a new instance. createSkinController needs the outputs of the other methods. A caller
 * first builds the data store, logger, analytics source, config provider, skin provider and skin
 * downloader, then passes them in.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.rentania.domain.CharityEventManagerImpl
import com.rentania.data.skin.CharityEventSkinDownloader
import com.rentania.mpuzzle.android.market.downloader.skins.SkinRepositoryImpl
import com.rentania.utils.SkinRepository

class AppModule4 {
    fun createConfigProvider(gameConfigsManager: GameConfigsManager): ConfigProvider5 {
        return GameConfigProvider4(gameConfigsManager)
    }

    /**
     * Passing the same repository instance here and to createSkinController gives the skin
     * provider and the controller one shared store.
     */
    fun createSkinProvider(dataStore: CharityEventRepository): SkinRepository7 {
        return SkinRepositoryImpl(dataStore)
    }

    fun createSkinDownloader(
        context: Context,
        featureSkinDownloader: SkinRepository,
        logger: Logger24,
        analyticsManager: AnalyticsManager
    ): SkinChangeListener {
        return CharityEventSkinDownloader(
            context,
            featureSkinDownloader,
            logger,
            analyticsManager
        )
    }

    /**
     * analyticsManager takes a ShareEventTracker, such as the wrapper createAnalyticsSource
     * returns. createSkinDownloader takes the plain AnalyticsManager instead.
     */
    fun createSkinController(
        appCoroutineScope: CoroutineScope,
        configProvider: ConfigProvider5,
        dataStore: CharityEventRepository,
        logger: Logger24,
        levelManager: LevelManager,
        packagesRepository: PuzzleRepository3,
        analyticsManager: ShareEventTracker,
        skinProvider: SkinRepository7,
        skinDownloader: SkinChangeListener
    ): CharityEventManager {
        return CharityEventManagerImpl(
            appCoroutineScope,
            configProvider,
            dataStore,
            logger,
            levelManager,
            packagesRepository,
            analyticsManager,
            skinProvider,
            skinDownloader
        )
    }

    fun createDataStore(context: Context): CharityEventRepository {
        return CharityEventDataStore(context)
    }

    /**
     * Wraps the general analytics manager in the charity-specific tracker that the controller
     * expects.
     */
    fun createAnalyticsSource(evritoAnalyticsManager: AnalyticsManager): ShareEventTracker {
        return CharityAnalyticsReporter(evritoAnalyticsManager)
    }

    fun createLogger(): Logger24 {
        return DefaultLogger()
    }
}
