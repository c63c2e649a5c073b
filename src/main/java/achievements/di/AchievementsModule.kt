/*
 * Builds the achievement feature's objects: each provide method takes its dependencies as
 * parameters and returns a freshly constructed implementation behind an interface type. The class
 * keeps no fields, so objects are shared only if the caller passes the same instances into several
 * methods. The manager is the hub. It takes the config provider, skin downloader, repository, data
 * store, logger, analytics sender and event bus made by the other methods, plus outside services.
 * The notification source is built from that manager, and the skin downloader from that logger, so
 * those must be created first.
 */
package achievements.di

import android.content.Context
import app.achievements.EventBus
import app.achievements.RxEventBus
import app.sound.MusicSoundPlayer
import app.sound.SoundPlayer
import achievements.AchievementAnalyticsSender
import achievements.EvritoAchievementAnalytics
import obterix.AchievementEventSource
import obterix.AchievementNotifier
import audio.MusicManager2
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProvider
import com.rentania.mpuzzle.android.achievements.logic.AchievementsConfigProviderImpl
import com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger
import com.rentania.mpuzzle.android.achievements.logic.AchievementsLoggerImpl
import com.rentania.mpuzzle.android.achievements.logic.AchievementsManagerImpl
import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloader
import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementsSkinDownloaderImpl
import com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStore
import com.rentania.mpuzzle.android.achievements.repository.AchievementsDataStoreImpl
import com.rentania.mpuzzle.android.achievements.repository.AchievementsRepository
import com.rentania.mpuzzle.android.achievements.repository.AchievementsRepositoryImpl
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope

class AchievementsModule {
    /**
     * Achievement configuration is derived from the game-wide configs manager it wraps.
     */
    fun provideAchievementsConfigProvider(gameConfigsManager: GameConfigsManager): AchievementsConfigProvider {
        return AchievementsConfigProviderImpl(gameConfigsManager)
    }

    /**
     * Needs only a Context, like the repository below; the two are separate objects even when
     * given the same Context.
     */
    fun provideAchievementsDataStore(
        context: Context,
    ): AchievementsDataStore {
        return AchievementsDataStoreImpl(context)
    }

    fun provideAchievementsLogger(): AchievementsLogger {
        return AchievementsLoggerImpl()
    }

    /**
     * Every parameter is passed on unchanged, in the order it is declared here.
     */
    fun provideAchievementsManager(
        appCoroutineScope: CoroutineScope,
        configProvider: AchievementsConfigProvider,
        skinDownloader: AchievementsSkinDownloader,
        repository: AchievementsRepository,
        dataStore: AchievementsDataStore,
        logger: AchievementsLogger,
        analyticsManager: AchievementAnalyticsSender,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        evritoApi: ApiServers,
        rewardCalculator: RewardCalculator,
        ticketsLevelManager: LevelManager,
        startConditionsInteractor: StartConditionsChecker,
        achievementsNotifier: EventBus,
        coinsManager: CoinsManager
    ): AchievementManager {
        // Arguments are positional, so this list must follow the constructor's parameter order;
        // reordering it would break the build or misroute any parameters that share a type.
        return AchievementsManagerImpl(
            appCoroutineScope,
            configProvider,
            skinDownloader,
            repository,
            dataStore,
            logger,
            analyticsManager,
            evritoAnalyticsManager,
            evritoApi,
            rewardCalculator,
            ticketsLevelManager,
            startConditionsInteractor,
            achievementsNotifier,
            coinsManager
        )
    }

    /**
     * Uses the same logger instance as the manager only if the caller passes it to both methods.
     */
    fun provideAchievementsSkinDownloader(
        appContext: Context,
        featureSkinDownloader: SkinRepository,
        achievementsLogger: AchievementsLogger,
        analyticsManager: EvritoAnalyticsManager
    ): AchievementsSkinDownloader {
        return AchievementsSkinDownloaderImpl(
            appContext,
            featureSkinDownloader,
            achievementsLogger,
            analyticsManager
        )
    }

    fun provideAchievementsRepository(context: Context): AchievementsRepository {
        return AchievementsRepositoryImpl(context)
    }

    /**
     * Each call makes a new RxEventBus, so events reach a subscriber only if it and the manager
     * hold the same instance.
     */
    fun provideAchievementsNotifier(): EventBus {
        return RxEventBus()
    }

    /**
     * Requires an already built manager, so call this after provideAchievementsManager.
     */
    fun provideAchievementsNotificationManager(achievementsManager: AchievementManager): AchievementEventSource {
        return AchievementNotifier(achievementsManager)
    }

    /**
     * Achievement analytics events go through the shared EvritoAnalyticsManager rather than a
     * sender of their own.
     */
    fun provideAchievementsAnalyticsManager(evritoAnalyticsManager: EvritoAnalyticsManager): AchievementAnalyticsSender {
        return EvritoAchievementAnalytics(evritoAnalyticsManager)
    }

    /**
     * Achievement sounds are played through the MusicManager2 that MusicSoundPlayer wraps.
     */
    fun provideAchievementsSoundManager(musicManager: MusicManager2): SoundPlayer {
        return MusicSoundPlayer(musicManager)
    }
}
