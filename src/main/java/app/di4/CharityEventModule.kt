/*
 * Builds the charity event objects and shows how they feed one another. The data store goes to the
 * skin provider and to the manager, and the logger goes to the skin downloader and to the manager.
 * The analytics wrapper, config provider, skin provider and skin downloader all end up in
 * provideCharityEventManager, so they must be created before it. Every call constructs a new
 * object, so one store or logger is shared between consumers only if the caller passes the same
 * instance to each.
 */
package app.di4

import android.content.Context
import com.rentania.data.AppStateStore
import com.rentania.data.CharityEventDataStoreImpl
import com.rentania.data.skin.CharityEventSkinDownloader
import com.rentania.data.skin.CharityEventSkinDownloaderImpl
import com.rentania.data.skin.SkinProvider
import com.rentania.data.skin.CharityEventSkinProviderImpl
import com.rentania.domain.CharityConfigProvider
import com.rentania.domain.CharityConfigProviderImpl
import com.rentania.domain.CharityEventAnalytics
import com.rentania.domain.CharityEventAnalyticsImpl
import com.rentania.domain.CharityEventManager
import com.rentania.domain.CharityEventManagerImpl
import com.rentania.domain.Logger2
import com.rentania.domain.LoggerImpl
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

class CharityEventModule {

    fun provideCharityEventLogger(): Logger2 {
        return LoggerImpl()
    }

    /**
     * Wraps the general analytics manager in the charity-specific CharityEventAnalytics type that
     * provideCharityEventManager expects.
     */
    fun provideCharityEventAnalyticsManger(
        evritoAnalyticsManager: EvritoAnalyticsManager,
    ): CharityEventAnalytics {
        return CharityEventAnalyticsImpl(evritoAnalyticsManager)
    }

    fun provideCharityEventDataStore(
        context: Context,
    ): AppStateStore {
        return CharityEventDataStoreImpl(context)
    }

    fun provideCharityEventsSkinProvider(
        dataStore: AppStateStore,
    ): SkinProvider {
        return CharityEventSkinProviderImpl(dataStore)
    }

    /**
     * Takes the general EvritoAnalyticsManager directly, not the CharityEventAnalytics wrapper
     * that the manager receives.
     */
    fun provideCharityEventsSkinDownloader(
        context: Context,
        featureSkinDownloader: SkinRepository,
        logger: Logger2,
        analyticsManager: EvritoAnalyticsManager,
    ): CharityEventSkinDownloader {
        return CharityEventSkinDownloaderImpl(context, featureSkinDownloader, logger, analyticsManager)
    }

    fun provideCharityEventsConfigProvider(
        gameConfigsManager: GameConfigsManager,
    ): CharityConfigProvider {
        return CharityConfigProviderImpl(gameConfigsManager)
    }

    /**
     * Apart from appCoroutineScope, levelManager and packagesRepository, every argument has a
     * matching provider method in this module.
     */
    fun provideCharityEventManager(
        appCoroutineScope: CoroutineScope,
        configProvider: CharityConfigProvider,
        dataStore: AppStateStore,
        logger: Logger2,
        levelManager: LevelManager,
        packagesRepository: SocialPuzzleStore,
        analyticsManager: CharityEventAnalytics,
        skinProvider: SkinProvider,
        skinDownloader: CharityEventSkinDownloader,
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
}
