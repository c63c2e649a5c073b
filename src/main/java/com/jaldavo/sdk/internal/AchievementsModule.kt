/*
 * Builds the achievements feature piece by piece: each create method constructs one implementation
 * and returns it through an interface type, and createAchievementsManager joins the results of the
 * others into one AchievementsManager2. The module has no fields, so every call makes a new
 * instance and no two calls share one. A caller therefore needs the logger before
 * createSkinDownloader. The config provider, skin downloader, repository, data store, logger,
 * analytics listener and notifier must all exist before createAchievementsManager. The manager
 * itself must exist before createAchievementsInteractor.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore
import com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStoreImpl
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import app.sound.SoundPlayer
import com.rentania.utils.SkinRepository
import com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository
import com.rentania.mpuzzle.android.achievements.repository.AchievementsRepositoryImpl
import achievements.AchievementAnalyticsSender
import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader

class AchievementsModule {

    fun createConfigProvider(gameConfigsManager: GameConfigsManager): GameConfigSource {
        return GameConfigProvider(gameConfigsManager)
    }

    /**
     * The data store and the repository are separate objects, although both are built from the
     * same Context.
     */
    fun createDataStore(context: Context): AchievementsDataStore {
        return AchievementsDataStoreImpl(context)
    }

    /**
     * Returns AchievementsRepositoryImpl typed as AchievementsStore, the type
     * createAchievementsManager expects for its repository parameter.
     */
    fun createRepository(context: Context): AchievementsStore {
        return AchievementsRepositoryImpl(context)
    }

    fun createLogger(): Logger23 {
        return AchievementLogger()
    }

    fun createSkinDownloader(
        appContext: Context,
        featureSkinDownloader: SkinRepository,
        achievementsLogger: Logger23,
        analyticsManager: AnalyticsManager,
    ): AchievementsSkinDownloader {
        return AchievementSkinDownloaderImpl(
            context = appContext,
            skinDownload = featureSkinDownloader,
            logger = achievementsLogger,
            analyticsManager = analyticsManager,
        )
    }

    /**
     * Wires the manager from instances built elsewhere, mostly by this module. analyticsManager is
     * the AchievementAnalyticsSender, for example the result of createAnalyticsListener, while
     * evritoAnalyticsManager is the AnalyticsManager.
     */
    fun createAchievementsManager(
        appCoroutineScope: CoroutineScope,
        configProvider: GameConfigSource,
        skinDownloader: AchievementsSkinDownloader,
        repository: AchievementsStore,
        dataStore: AchievementsDataStore,
        logger: Logger23,
        analyticsManager: AchievementAnalyticsSender,
        evritoAnalyticsManager: AnalyticsManager,
        evritoApi: GameApi,
        rewardCalculator: RewardCalculator,
        ticketsLevelManager: LevelProgressRepository,
        startConditionsInteractor: StartConditionsInteractor,
        achievementsNotifier: EventSource,
        coinsManager: CoinsManager
    ): AchievementsManager {
        // Two arguments change name on the way in: configProvider becomes gameConfigProvider and
        // skinDownloader becomes skinChanger. The rest pass through under the same names.
        return AchievementsManager2(
            appCoroutineScope = appCoroutineScope,
            gameConfigProvider = configProvider,
            skinChanger = skinDownloader,
            repository = repository,
            dataStore = dataStore,
            logger = logger,
            analyticsManager = analyticsManager,
            evritoAnalyticsManager = evritoAnalyticsManager,
            evritoApi = evritoApi,
            rewardCalculator = rewardCalculator,
            ticketsLevelManager = ticketsLevelManager,
            startConditionsInteractor = startConditionsInteractor,
            achievementsNotifier = achievementsNotifier,
            coinsManager = coinsManager,
        )
    }

    fun createAchievementsInteractor(
        achievementsManager: AchievementsManager
    ): FlowSource2 {
        // The interactor wraps the manager it is given instead of building one.
        return FlowSource2Impl(achievementsManager)
    }

    fun createAchievementsNotifier(): EventSource {
        // Each call returns a new EventRelay rather than a shared one.
        return EventRelay()
    }

    fun createAnalyticsListener(
        evritoAnalyticsManager: AnalyticsManager,
    ): AchievementAnalyticsSender {
        return AchievementAnalytics(
            evritoAnalyticsManager = evritoAnalyticsManager,
        )
    }

    fun createMusicController(
        musicManager: SoundManager
    ): SoundPlayer {
        return AchievementsSoundManagerImpl(musicManager)
    }

}
