package app.sollavex.di

import android.content.Context
import app.achievements.EventBus
import com.evrito.api.ApiServers
import com.evrito.feature.sollavex.data.SollaVexConfigProvider
import com.evrito.feature.sollavex.data.SollaVexConfigProviderImpl
import com.evrito.feature.sollavex.data.SollaVexDataStoreImpl
import com.evrito.feature.sollavex.data.SollaVexPackageProvider
import com.evrito.feature.sollavex.data.SollaVexPackageProviderImpl
import com.evrito.feature.sollavex.data.SollaVexStorage
import com.evrito.feature.sollavex.data.skin.SollaVexSkinDownloader
import com.evrito.feature.sollavex.data.skin.SollaVexSkinDownloaderImpl
import com.evrito.feature.sollavex.data.skin.SollaVexSkinProvider
import com.evrito.feature.sollavex.data.skin.SollaVexSkinProviderImpl
import com.evrito.feature.sollavex.domain.AnalyticsLocationEventTracker
import com.evrito.feature.sollavex.domain.DefaultSollaVexLogger
import com.evrito.feature.sollavex.domain.LocationEventTracker
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.sollavex.domain.SollaVexLogger
import com.jaldavo.sdk.internal.SollaVexManagerImpl
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PackRepository
import com.rentania.mpuzzle.android.market.downloader.PackageProviderImpl
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

/**
 * App-level bindings of the decor event: its store, logger, skin, config, pack access, analytics
 * and the controller built from them. Each method builds a new instance; the graph keeps one.
 */
class SollaVexModule {
    fun provideSollaVexDataStore(context: Context): SollaVexStorage = SollaVexDataStoreImpl(context)

    fun provideSollaVexLogger(): SollaVexLogger = DefaultSollaVexLogger()

    fun provideSollaVexSkinProvider(dataStore: SollaVexStorage): SollaVexSkinProvider =
        SollaVexSkinProviderImpl(dataStore)

    fun provideSollaVexSkinDownloader(
        context: Context,
        fileManager: SkinRepository,
        logger: SollaVexLogger,
        analytics: EvritoAnalyticsManager
    ): SollaVexSkinDownloader = SollaVexSkinDownloaderImpl(context, fileManager, logger, analytics)

    fun provideSollaVexConfigProvider(config: GameConfigsManager): SollaVexConfigProvider =
        SollaVexConfigProviderImpl(config)

    fun providePackageProvider(
        downloader: PackDownloadEvents,
        database: SocialPuzzleStore,
        downloadManager: PackDownloadManager3
    ): PackRepository = PackageProviderImpl(downloader, database, downloadManager)

    fun provideSollaVexPackageProvider(
        downloader: PackRepository,
        database: SocialPuzzleStore
    ): SollaVexPackageProvider = SollaVexPackageProviderImpl(downloader, database)

    fun provideSollaVexAnalyticsManger(analytics: EvritoAnalyticsManager): LocationEventTracker =
        AnalyticsLocationEventTracker(analytics)

    /**
     * Arguments go to SollaVexManagerImpl by position, in its constructor order.
     */
    fun provideSollaVexManager(
        scope: CoroutineScope,
        dataStore: SollaVexStorage,
        logger: SollaVexLogger,
        skin: SollaVexSkinProvider,
        skinDownloader: SollaVexSkinDownloader,
        config: SollaVexConfigProvider,
        api: ApiServers,
        events: EventManager,
        packageProvider: SollaVexPackageProvider,
        database: SocialPuzzleStore,
        coins: CoinsManager,
        analytics: EvritoAnalyticsManager,
        tracker: EventBus,
        analyticsManager: LocationEventTracker,
        startConditions: StartConditionsChecker
    ): SollaVexController = SollaVexManagerImpl(
        scope,
        dataStore,
        logger,
        skin,
        skinDownloader,
        config,
        api,
        events,
        packageProvider,
        database,
        coins,
        analytics,
        tracker,
        analyticsManager,
        startConditions
    )
}
