/*
 * Builds the levels, tickets and rewards objects by hand, with each create method returning a new
 * concrete implementation behind an interface type. Nothing is cached, so callers must keep the
 * results and pass them along in order. The cache, local data source and prefs feed
 * createLevelsRepository, whose result feeds createLevelManager, whose result in turn feeds
 * createAchievementsLevelFacade.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.levels.repository.LevelsCache
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader

class AppModule {

    /**
     * Returns a fresh cache on every call, so sharing one cache means calling this only once.
     */
    internal fun createCache(): LevelsCache = LevelsCacheImpl()

    internal fun createLevelsLocalDataSource(context: Context): BraneVexStorage =
        LevelsMapRepository(context)

    internal fun createLevelsPrefs(context: Context): LevelsPrefs2 = LevelsPrefs(context)

    /**
     * Passes its arguments to LevelsRepository in the same order it receives them.
     */
    internal fun createLevelsRepository(
        levelsLocalDataSource: BraneVexStorage,
        cache: LevelsCache,
        backendApi: ApiServers,
        levelsPrefs: LevelsPrefs2
    ): ProductsRepository = LevelsRepository(levelsLocalDataSource, cache, backendApi, levelsPrefs)

    internal fun createTicketsExpRepository(context: Context): ExperienceRepository =
        TicketsExpRepositoryImpl(context)

    /**
     * Needs the results of createLevelsRepository, createTicketsExpRepository and
     * createLevelsPrefs, while the other collaborators are supplied by the caller.
     */
    internal fun createLevelManager(
        levelsRepository: ProductsRepository,
        ticketsExpRepository: ExperienceRepository,
        levelsPrefs: LevelsPrefs2,
        backendApi: ApiServers,
        rewardCalculator: RewardCalculator,
        packagesRepository: PackagesRepository3,
        downloadInteractor: PuzzleDownloader,
        statsManager: StatsRepository
    ): LevelProgressRepository = DefaultTicketsLevelManager(
        levelsRepository,
        ticketsExpRepository,
        levelsPrefs,
        backendApi,
        rewardCalculator,
        packagesRepository,
        downloadInteractor,
        statsManager
    )

    /**
     * Wraps the manager from createLevelManager with reward, analytics and achievement
     * collaborators, and the two analytics parameters take different types, AnalyticsManager and
     * AnalyticsTracker2.
     */
    internal fun createAchievementsLevelFacade(
        levelManager: LevelProgressRepository,
        rewardsManager: RewardsManager,
        appAnalyticsManager: AnalyticsManager,
        baseAnalyticsManager: AnalyticsTracker2,
        lanviTec: LanviTec,
        achievementsManager: AchievementsManager
    ): TicketsRewardInteractor = DefaultTicketsRewardInteractor(
        levelManager,
        rewardsManager,
        appAnalyticsManager,
        baseAnalyticsManager,
        lanviTec,
        achievementsManager
    )
}
