/*
 * Supplies the levels feature's objects through plain factory methods. The cache, local data
 * source and prefs storage feed the levels repository; that repository, the tickets experience
 * repository and other services feed the level manager; and the level manager in turn feeds the
 * tickets reward interactor. Every method builds a new instance on each call, so whether consumers
 * share one repository or prefs object depends on how the caller reuses the results. Two different
 * RewardCalculator types are in use: the one from rewards is aliased as RewardsManager and goes to
 * the reward interactor, while the one from the user package goes to the level manager.
 */
package app.di.levels

import android.content.Context
import rewards.RewardCalculator as RewardsManager
import com.rentania.mpuzzle.android.levels.DefaultTicketsLevelManager
import com.rentania.mpuzzle.android.levels.DefaultTicketsRewardInteractor
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.levels.LevelsPrefs
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.levels.exp.DefaultTicketsExpRepository
import com.rentania.mpuzzle.android.levels.exp.TicketsExpRepository
import com.rentania.mpuzzle.android.levels.repository.InMemoryLevelsCache
import com.rentania.mpuzzle.android.levels.repository.LevelsCache
import com.rentania.mpuzzle.android.levels.repository.LevelsRepository
import com.rentania.mpuzzle.android.levels.repository.LevelsRepositoryImpl
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelsDataSource
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelsMapStore
import com.rentania.mpuzzle.android.levels.LevelsPrefsStorage
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.api.ApiServers

class LevelsModule {

    fun provideLevelsCache(): LevelsCache = InMemoryLevelsCache()

    /**
     * The context-taking factories here pass the context straight to each constructor, so the
     * caller decides which context each object receives.
     */
    fun provideLevelsLocalDataSource(context: Context): LevelsDataSource = LevelsMapStore(context)

    fun provideLevelsPrefs(context: Context): LevelsPrefsStorage = LevelsPrefs(context)

    /**
     * The prefs storage here has the same type the level manager takes, so whether both share one
     * instance is up to the caller.
     */
    fun provideLevelsRepository(
        levelsLocalDataSource: LevelsDataSource,
        cache: LevelsCache,
        evritoApi: ApiServers,
        levelsPrefs: LevelsPrefsStorage
    ): LevelsRepository {
        return LevelsRepositoryImpl(
            levelsLocalDataSource,
            cache,
            evritoApi,
            levelsPrefs
        )
    }

    fun provideTicketsExpRepository(context: Context): TicketsExpRepository = DefaultTicketsExpRepository(context)

    fun provideTicketsLevelManager(
        levelsRepository: LevelsRepository,
        ticketsExpRepository: TicketsExpRepository,
        levelsPrefs: LevelsPrefsStorage,
        evritoApi: ApiServers,
        rewardCalculator: RewardCalculator,
        packagesRepository: SocialPuzzleStore,
        downloadInteractor: PuzzleDownloader,
        statsManager: StatsRepository
    ): LevelManager {
        return DefaultTicketsLevelManager(
            levelsRepository,
            ticketsExpRepository,
            levelsPrefs,
            evritoApi,
            rewardCalculator,
            packagesRepository,
            downloadInteractor,
            statsManager
        )
    }

    /**
     * Needs a LevelManager, so it sits downstream of provideTicketsLevelManager in the dependency
     * chain.
     */
    fun provideTicketsRewardInteractor(
        levelManager: LevelManager,
        rewardsManager: RewardsManager,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        baseAnalyticsManager: BaseAnalyticsManager,
        lanviTec: LanviTec,
        achievementsManager: AchievementManager
    ): TicketsRewardInteractor {
        return DefaultTicketsRewardInteractor(
            levelManager,
            rewardsManager,
            evritoAnalyticsManager,
            baseAnalyticsManager,
            lanviTec,
            achievementsManager
        )
    }
}
