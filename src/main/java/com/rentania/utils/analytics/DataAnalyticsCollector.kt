/*
 * Gathers pack and puzzle counts from the SocialPuzzleStore and forwards them in one call to
 * EvritoAnalyticsManager. collectPuzzlesAndPacksInfo runs every query in turn on the IO
 * dispatcher. It derives the "without daily" figures by subtracting the counts for 19 from the
 * internal-plus-external totals. It then passes eleven values positionally to
 * sendPuzzlesAndPacksInfo. The class keeps no state beyond its two injected collaborators.
 */
package com.rentania.utils.analytics

import app.localization.PackageType
import app.model.unlock.ExistsCondition
import app.model.unlock.NotExistsCondition
import com.rentania.mpuzzle.database.NegatedSubRequest
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataAnalyticsCollector(
    private val database: SocialPuzzleStore,
    private val analyticsManager: EvritoAnalyticsManager
) {

    suspend fun collectPuzzlesAndPacksInfo() {
        // The database queries block, so the whole collection runs off the caller's thread, and
        // the caller stays suspended until the send has also finished.
        withContext(Dispatchers.IO) {
            val internalAndExternalPackageTypes = arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
            val packagesCount = database.getPackagesCount(*internalAndExternalPackageTypes)
            val dailyPackagesCount = database.getPackagesCount(19L)
            // Example: 120 internal and external packages, with 20 counted for 19, gives 100.
            val packagesCountWithoutDaily = packagesCount - dailyPackagesCount
            val completedPackagesCountWithoutDaily =
                database.getCompletedPackagesCount(*internalAndExternalPackageTypes) -
                        database.getCompletedPackagesCount(19)
            val completedDailyPackagesCount = database.getCompletedDailyPackagesCount(NotExistsCondition())
            val dailyPackagesCountWithCompletedLastPuzzle = database.getCompletedDailyPackagesCount(ExistsCondition())

            val internalAndExternalPuzzleTypes = arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
            val puzzlesCountWithoutDaily = database.getPuzzlesCount(*internalAndExternalPuzzleTypes) -
                    database.getPuzzlesCount(19)
            val allCompletedPuzzles = database.getPuzzlesCount(NegatedSubRequest(), *internalAndExternalPuzzleTypes)
            val completedDailyPuzzlesCount = database.getDailyPuzzlesCount(NegatedSubRequest(), null)
            val completedDailyPuzzlesCountWithOutDaily = database.getDailyPuzzlesCount(NegatedSubRequest(), NotExistsCondition())
            val completedDailyPuzzlesWithCompletedLastPuzzle = database.getDailyPuzzlesCount(NegatedSubRequest(), ExistsCondition())

            val completedUserPacksTypes = arrayOf<PackageType>(PackageType.USER)
            val totalCompletedUserPacks = database.getPackagesCount(*completedUserPacksTypes)
            val totalCompletedUserPuzzles = database.getPuzzlesCount(*completedUserPacksTypes)

            // The arguments are positional, so reordering them here or in sendPuzzlesAndPacksInfo
            // silently mislabels the figures. The seventh is computed inline: for example, 500
            // matched puzzles minus 40 from getDailyPuzzlesCount with a null condition gives 460.
            analyticsManager.sendPuzzlesAndPacksInfo(
                packagesCountWithoutDaily,
                completedPackagesCountWithoutDaily,
                dailyPackagesCount,
                completedDailyPackagesCount,
                dailyPackagesCountWithCompletedLastPuzzle,
                puzzlesCountWithoutDaily,
                allCompletedPuzzles - completedDailyPuzzlesCount,
                completedDailyPuzzlesCountWithOutDaily,
                completedDailyPuzzlesWithCompletedLastPuzzle,
                totalCompletedUserPacks,
                totalCompletedUserPuzzles
            )
        }
    }
}
