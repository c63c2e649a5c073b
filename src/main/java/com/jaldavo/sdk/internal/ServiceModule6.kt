/*
 * Builds objects from their dependencies, each method constructing one implementation and
 * returning it as an interface type. The class holds no state, so every call creates a fresh
 * instance. Outputs are typed to match inputs of other methods: provideDataStore feeds
 * provideSkinProvider, provideRawPackageProvider feeds providePackageProvider, and most of the
 * other results end up as arguments to provideDecorEventsController.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.sollavex.data.skin.SollaVexSkinDownloaderImpl
import com.evrito.feature.sollavex.domain.LocationEventTracker
import com.evrito.feature.sollavex.domain.SollaVexLogger
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.SkinRepository

class ServiceModule6 {
    fun provideDataStore(context: Context): SollaVexStore {
        // Each call builds a new store; passing one shared instance to both the skin provider and
        // the manager is up to the caller.
        return SollaVexDataStore(context)
    }

    /**
     * The fifteen dependencies are passed to SollaVexManagerImpl by position, so their order
     * must match its constructor parameters exactly. Reordering two arguments of the same type
     * would still compile.
     */
    fun provideDecorEventsController(
        appCoroutineScope: CoroutineScope,
        dataStore: SollaVexStore,
        logger: Logger26,
        skinProvider: EventRepository2,
        skinDownloader: SkinChanger2,
        sollaVexConfigProvider: RewardLoader,
        evritoApi: ApiServers,
        eventsManager: EventStore2,
        packageProvider: PuzzlePackRepository,
        dbPackagesRepository: PuzzleRepository3,
        coinsManager: CoinsManager,
        evritoAnalyticsManager: AnalyticsManager,
        achievementsNotifier: AchievementsNotifier,
        sollaVexAnalyticsManager: SollaVexAnalyticsManager,
        startConditions: StartConditionsInteractor
    ): GameStorage {
        // The result is typed only as GameStorage, so callers see just that interface.
        return SollaVexManagerImpl(
            appCoroutineScope,
            dataStore,
            logger,
            skinProvider,
            skinDownloader,
            sollaVexConfigProvider,
            evritoApi,
            eventsManager,
            packageProvider,
            dbPackagesRepository,
            coinsManager,
            evritoAnalyticsManager,
            achievementsNotifier,
            sollaVexAnalyticsManager,
            startConditions
        )
    }

    fun provideLogger(): Logger26 {
        return SollaVexLogger()
    }

    fun providePackageProvider(
        packageProvider: DataService,
        dbPackagesRepository: PuzzleRepository3
    ): PuzzlePackRepository {
        // Here packageProvider is the DataService from provideRawPackageProvider; the
        // PuzzlePackRepository returned is what provideDecorEventsController receives under the
        // same parameter name.
        return SollaVexPuzzleProvider(packageProvider, dbPackagesRepository)
    }

    fun provideSkinProvider(dataStore: SollaVexStore): EventRepository2 {
        return SkinProviderImpl2(dataStore)
    }

    fun provideSollaVexConfigProvider(gameConfigsManager: GameConfigsManager): RewardLoader {
        return GameConfigsProviderImpl(gameConfigsManager)
    }

    fun provideSkinDownloader(
        context: Context,
        featureSkinDownloader: SkinRepository,
        logger: Logger26,
        analyticsManager: AnalyticsManager
    ): SkinChanger2 {
        // The same Logger26 and AnalyticsManager types also go into the manager.
        return SollaVexSkinDownloaderImpl(context, featureSkinDownloader, logger, analyticsManager)
    }

    fun provideSollaVexAnalyticsManager(evritoAnalyticsManager: AnalyticsManager): SollaVexAnalyticsManager {
        // The manager receives both this wrapper and the AnalyticsManager it wraps, as separate
        // arguments.
        return LocationEventTracker(evritoAnalyticsManager)
    }

    fun provideRawPackageProvider(
        packDownloadProgressPublisher: PackDownloadTracker,
        packagesRepository: PuzzleRepository3,
        downloadManager: PackDownloadManager3
    ): DataService {
        return PackageProvider(packDownloadProgressPublisher, packagesRepository, downloadManager)
    }
}
