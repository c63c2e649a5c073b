/*
 * Builds the tournament data layer, where each provider method returns a new instance of one
 * concrete class behind its interface. The results of the smaller providers feed
 * provideTournamentManager, which joins them with app-wide services into a
 * DefaultTournamentManager. Some objects are shared between consumers: the TournamentStorage from
 * provideTournamentStore is taken by both the skin repository and the manager, and the
 * TournamentLogger goes to both the skin downloader and the manager. The skin provider therefore
 * needs a storage instance before it can be created, and the manager needs every other provider's
 * output.
 */
package app.di.data

import android.content.Context
import app.leaderboard.AvatarFrameStore
import app.leaderboard.LeaderboardMapper
import app.leaderboard.LeaderboardMapperSource
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.tournament.DefaultTournamentManager
import com.rentania.mpuzzle.android.tournament.TournamentConfigProvider
import com.rentania.mpuzzle.android.tournament.TournamentConfigSource
import com.rentania.mpuzzle.android.tournament.TournamentLogger
import com.rentania.mpuzzle.android.tournament.TournamentLoggerImpl
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.tournament.TournamentPreferences
import com.rentania.mpuzzle.android.tournament.TournamentStorage
import com.rentania.mpuzzle.android.tournament.data.avatars.AvatarsDataSourceImpl
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import kotlinx.coroutines.CoroutineScope
import tournament.CachedSkinRepository
import tournament.SkinDownloader
import tournament.SkinHolder
import tournament.TournamentSkinDownloader

class TournamentModule {
    /**
     * Every parameter is passed through unchanged, so this method adds no logic of its own beyond
     * picking the DefaultTournamentManager implementation.
     */
    fun provideTournamentManager(
        configProvider: TournamentConfigSource,
        skinProvider: SkinHolder,
        skinDownloader: SkinDownloader,
        logger: TournamentLogger,
        store: TournamentStorage,
        socialHelper: SocialNetwork,
        evritoApi: ApiServers,
        leaderboardDataMapper: LeaderboardMapperSource,
        rewardCalculator: RewardCalculator,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        startConditions: StartConditionsChecker,
        eventsManager: EventManager,
        appCoroutineScope: CoroutineScope,
        avatarsDataSource: AvatarFrameStore
    ): TournamentManager {
        // The arguments are positional, so their order must match the constructor's parameter
        // order; swapping two arguments of the same type would compile but wire them wrongly.
        return DefaultTournamentManager(
            configProvider,
            skinProvider,
            skinDownloader,
            logger,
            store,
            socialHelper,
            evritoApi,
            leaderboardDataMapper,
            rewardCalculator,
            evritoAnalyticsManager,
            startConditions,
            eventsManager,
            appCoroutineScope,
            avatarsDataSource
        )
    }

    /**
     * Tournament configuration is read through the GameConfigsManager handed in here.
     */
    fun provideTournamentConfigProvider(gameConfigsManager: GameConfigsManager): TournamentConfigSource {
        return TournamentConfigProvider(gameConfigsManager)
    }

    /**
     * Storage is backed by TournamentPreferences and bound to the given Context.
     */
    fun provideTournamentStore(context: Context): TournamentStorage {
        return TournamentPreferences(context)
    }

    fun provideTournamentLogger(): TournamentLogger {
        return TournamentLoggerImpl()
    }

    fun provideLeaderboardDataMapper(): LeaderboardMapperSource {
        return LeaderboardMapper()
    }

    /**
     * The skin cache is built on the same TournamentStorage type that the manager receives.
     */
    fun provideTournamentSkinProvider(store: TournamentStorage): SkinHolder {
        return CachedSkinRepository(store)
    }

    /**
     * The downloader reports through both the tournament logger and the analytics manager.
     */
    fun provideTournamentSkinDownloader(
        logger: TournamentLogger,
        analyticsManager: EvritoAnalyticsManager
    ): SkinDownloader {
        return TournamentSkinDownloader(logger, analyticsManager)
    }

    /**
     * The avatar frame source needs a Context, as the storage does.
     */
    fun provideAvatarsDataSource(context: Context): AvatarFrameStore {
        return AvatarsDataSourceImpl(context)
    }
}
