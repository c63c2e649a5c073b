/*
 * Builds the concrete implementations behind the SDK interfaces, returning a new instance on every
 * call. The data store, logger, skin provider and skin downloader results match
 * createStatsTracker's parameters, so callers create them first and pass them in.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.content.Context
import com.rentania.domain.LoggerImpl
import com.evrito.feature.qualavan.data.QualaVanDataStore
import com.evrito.feature.qualavan.domain.QualaVanManager
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.rentania.utils.SkinRepository

class ServicesFactory {
    fun createDataStore(context: Context): UserPrefsDataSource {
        return QualaVanDataStore(context)
    }

    fun createLogger(): Logger27 {
        return LoggerImpl()
    }

    /**
     * Arguments are passed to QualaVanManagerImpl by position, so reordering parameters must keep
     * the constructor's order.
     */
    fun createStatsTracker(
        statConditions: StartConditionsInteractor,
        logger: Logger27,
        skinProvider: SkinRepository5,
        skinDownloader: SkinDownloader4,
        gameConfigsManager: GameConfigsManager,
        dataStore: UserPrefsDataSource,
        vipAccountStorage: VipAccountStorage,
    ): QualaVanManager {
        return QualaVanManagerImpl(
            statConditions,
            logger,
            skinProvider,
            skinDownloader,
            gameConfigsManager,
            dataStore,
            vipAccountStorage
        )
    }

    fun createSkinDownloader(
        context: Context,
        featureSkinDownloader: SkinRepository,
        logger: Logger27,
        analyticsManager: AnalyticsManager
    ): SkinDownloader4 {
        // Wraps the feature SkinRepository together with context, logger and analytics in a
        // SkinDownloader6.
        return SkinDownloader6(context, featureSkinDownloader, logger, analyticsManager)
    }

    /**
     * The provider is built on the given UserPrefsDataSource, the same type the stats tracker
     * takes.
     */
    fun createSkinProvider(dataStore: UserPrefsDataSource): SkinRepository5 {
        return QualaVanSkinProviderImpl(dataStore)
    }

}
