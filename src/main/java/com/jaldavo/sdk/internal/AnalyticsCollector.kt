/*
 * Gathers puzzle and pack counts from PackagesRepository and reports them through AnalyticsManager
 * as one analytics event. Some counts are sent as read, while others are derived by subtracting
 * category 19 figures or legacy completions, and the whole collection runs as a single suspend
 * call.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.localization.PackageType
import app.model.unlock.ExistsCondition
import app.model.unlock.NotExistsCondition

internal class AnalyticsCollector(private val database: PackagesRepository,
                                  private val analyticsManager: AnalyticsManager
) {

    /**
     * Every count is read on the dispatcher from Dispatchers.IO, and all of
     * them are then sent in a single trackPuzzlesAndPacksInfo call.
     */
    suspend fun collectPuzzlesAndPacksInfo() = withContext(Dispatchers.IO) {
        // INTERNAL and EXTERNAL packages feed the common, day and completion counts, while USER
        // packages in uncompletable are counted separately at the end.
        val completable: Array<PackageType> = arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
        val uncompletable: Array<PackageType> = arrayOf(PackageType.USER)

        val allPuzzles = database.countPuzzlesOfTypes(*completable)
        val allDayPuzzles = database.getCategoryCountById(19)
        // Category 19 puzzles are taken out of the total, so 120 puzzles with 20 in category 19
        // report 100 common puzzles.
        val allCommonPuzzles = allPuzzles - allDayPuzzles
        // The unfinished count is split the same way, but it uses getCategoryCount(19) rather than
        // the id-based count above.
        val allCommonUnfinishedPuzzles = database.countUnfinished(*completable) - database.getCategoryCount(19)

        val allPuzzleSets = database.countPicturesByStrategy(NotExistsCondition())

        val allLegacyPuzzles = database.countPicturesByStrategy(ExistsCondition())
        val allCommonNativePuzzles = database.countPuzzlesByType(*completable)
        val allDayNativePuzzles = database.getCategoryProgress(19)
        val allCommonNativePuzzlesSets = allCommonNativePuzzles - allDayNativePuzzles

        // CompletedCondition is combined here with a package-type filter, and below with an
        // ExistsCondition, a NotExistsCondition or a null picture filter.
        val allNativeCompletedPuzzles = database.countPuzzlesByCompleteness(CompletedCondition(), *completable)
        val allLegacyCompletedPuzzles = database.countPicturesByCompleteness(CompletedCondition(), null)
        val allPuzzleSetsCompletedPuzzles = database.countPicturesByCompleteness(CompletedCondition(), NotExistsCondition())
        val allLegacyCompletedPuzzleSets = database.countPicturesByCompleteness(CompletedCondition(), ExistsCondition())

        val allUserPuzzles = database.countPuzzlesOfTypes(*uncompletable)
        val allUserPuzzleSets = database.countPuzzlesByType(*uncompletable)

        // The common completed figure is computed inline as native completions minus legacy
        // completions, so 50 and 8 report 42.
        analyticsManager.trackPuzzlesAndPacksInfo(
            allCommonPuzzles = allCommonPuzzles,
            allCommonUnfinishedPuzzles = allCommonUnfinishedPuzzles,
            allDayPuzzles = allDayPuzzles,
            allPuzzleSets = allPuzzleSets,
            allLegacyPuzzles = allLegacyPuzzles,
            allCommonNativePuzzlesSets = allCommonNativePuzzlesSets,
            allCommonCompletedPuzzles = allNativeCompletedPuzzles - allLegacyCompletedPuzzles,
            allPuzzleSetsCompletedPuzzles = allPuzzleSetsCompletedPuzzles,
            allLegacyCompletedPuzzleSets = allLegacyCompletedPuzzleSets,
            allUserPuzzles = allUserPuzzles,
            allUserPuzzleSets = allUserPuzzleSets
        )
    }
}
