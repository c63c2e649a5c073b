/*
 * Dagger bindings for the BeldaVex feature, built around one manager. The storage is built from
 * Context and feeds both the skin provider and the manager. The logger goes to the skin downloader
 * and the manager. The analytics tracker wraps the app and boost analytics managers, and only the
 * manager receives it. Every binding is @Reusable, so Dagger may hand out a cached instance or a
 * fresh one, and no two consumers are promised the same object. Context, CoroutineScope,
 * SkinRepository and the app-wide managers the manager needs are not provided here and must be
 * bound elsewhere in the graph.
 */
package app.beldavex.di

import android.content.Context
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.sound.repository.MusicRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import com.evrito.feature.backgrounds.domain.BackgroundsRepository
import com.evrito.feature.beldavex.data.BeldaVexDataStoreImpl
import com.evrito.feature.beldavex.data.BeldaVexStorage
import com.evrito.feature.beldavex.domain.BeldaVexAnalyticsTracker
import com.evrito.feature.beldavex.domain.BeldaVexAnalyticsTracker2
import com.evrito.feature.beldavex.domain.BeldaVexLogger
import com.evrito.feature.beldavex.domain.BeldaVexLoggerImpl
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.beldavex.domain.BeldaVexManagerImpl
import com.evrito.feature.beldavex.domain.skin.SkinDownloader
import com.evrito.feature.beldavex.domain.skin.SkinProvider
import com.evrito.feature.beldavex.domain.skin.BeldaVexSkinDownloaderImpl
import com.evrito.feature.beldavex.domain.skin.BeldaVexSkinProviderImpl
import app.leaderboard.AvatarFrameStore
import dagger.Module
import dagger.Provides
import dagger.Reusable
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state, and each provider method depends only on its parameters, so any instance yields
 * the same bindings.
 */
@Module
class BeldaVexModule() {

    /**
     * The tracker is built from two analytics sources, while skin downloading below logs through
     * EvritoAnalyticsManager directly instead of this tracker.
     */
    @Provides
    @Reusable
    fun provideBeldaVexAnalyticsManager(
        evritoAnalytics: EvritoAnalyticsManager,
        boostsAnalytics: BoostsAnalyticsManager
    ): BeldaVexAnalyticsTracker {
        // BeldaVexAnalyticsTracker2 is the implementation bound to the tracker; it also receives
        // boost analytics.
        return BeldaVexAnalyticsTracker2(evritoAnalytics, boostsAnalytics)
    }

    @Provides
    @Reusable
    fun provideBeldaVexDataStore(
        context: Context
    ): BeldaVexStorage {
        // Because of @Reusable, the skin provider and the manager may each receive their own
        // BeldaVexDataStoreImpl.
        return BeldaVexDataStoreImpl(context)
    }

    @Provides
    @Reusable
    fun provideBeldaVexLogger(): BeldaVexLogger {
        return BeldaVexLoggerImpl()
    }

    /**
     * Dagger resolves each parameter by type and passes it through unchanged, so a new manager
     * dependency needs both a parameter here and the matching constructor argument.
     */
    @Provides
    @Reusable
    fun provideBeldaVexManager(
        appCoroutineScope: CoroutineScope,
        dataStore: BeldaVexStorage,
        logger: BeldaVexLogger,
        skinProvider: SkinProvider,
        skinDownloader: SkinDownloader,
        gameConfigsManager: GameConfigsManager,
        startConditions: StartConditionsChecker,
        evritoApi: ApiServers,
        coinsManager: CoinsManager,
        boostsManager: BoostsManager,
        talmeTroManager: TalmeTroManager,
        dataController: ShopRepository,
        downloadManager: PackDownloadManager3,
        musicRepository: MusicRepository,
        backgroundsManager: BackgroundsRepository,
        avatarsDataSource: AvatarFrameStore,
        analyticsManager: BeldaVexAnalyticsTracker,
    ): BeldaVexManager {
        // Arguments go to the constructor positionally, in the same order as the parameters above.
        return BeldaVexManagerImpl(
            appCoroutineScope,
            dataStore,
            logger,
            skinProvider,
            skinDownloader,
            gameConfigsManager,
            startConditions,
            evritoApi,
            coinsManager,
            boostsManager,
            talmeTroManager,
            dataController,
            downloadManager,
            musicRepository,
            backgroundsManager,
            avatarsDataSource,
            analyticsManager,
        )
    }

    /**
     * The downloader and the manager get the same BeldaVexLogger binding.
     */
    @Provides
    @Reusable
    fun provideBeldaVexSkinDownloader(
        context: Context,
        featureSkinDownloader: SkinRepository,
        logger: BeldaVexLogger,
        analyticsManager: EvritoAnalyticsManager
    ): SkinDownloader {
        // SkinRepository arrives under the name featureSkinDownloader.
        return BeldaVexSkinDownloaderImpl(context, featureSkinDownloader, logger, analyticsManager)
    }

    @Provides
    @Reusable
    fun provideBeldaVexSkinProvider(
        dataStore: BeldaVexStorage
    ): SkinProvider {
        // The provider is built on the BeldaVexStorage binding, subject to the same sharing caveat
        // as the manager.
        return BeldaVexSkinProviderImpl(dataStore)
    }

}
