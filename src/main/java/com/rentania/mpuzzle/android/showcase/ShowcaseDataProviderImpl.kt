/*
 * Supplies the showcase screen's data by delegating to a social feed service, a local puzzle store
 * and a shop repository, with block titles read from Android string resources. Most methods pass
 * calls straight through. A few merge, filter or sort the results, and several run store calls on
 * Dispatchers.IO. Preinstalled puzzles combine internal package puzzles with single-image puzzles
 * whose ids are in PackageFiles.levels, then sort them by a fixed order table. The class keeps no
 * state beyond its constructor dependencies.
 */
package com.rentania.mpuzzle.android.showcase

import android.content.Context
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.FileUtils
import com.evrito.api.ApiServers
import app.localization.PackageFiles
import app.localization.PackageInfo2
import app.puzzle.model.Offer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowcaseDataProviderImpl(
        val context: Context,
        val evritoApi: ApiServers,
        val dbPackagesRepository: SocialPuzzleStore,
        val dataController: ShopRepository,
        val feedRepository: SocialFeedService
) : ShowcaseDataProvider {

    override suspend fun getSocialPuzzles(requestedItemsCount: Int): List<SoPuzzle> {
        return feedRepository.fetchFeed(FeedType.BEST_NEWEST, null, 0, requestedItemsCount, false)
    }

    override val socialBlockName: String
        get() = context.getString(R.string.main_screen_social_puzzles_block_title)

    override suspend fun getPackageInfo(packCode: String): PackageInfo2? {
        return dbPackagesRepository.getPackageInfoAsync(packCode)
    }

    override suspend fun getPreinstalledPuzzles(): List<Puzzle> {
        val list = ArrayList<Puzzle>()

        // A null result from the store adds nothing, because orEmpty turns it into an empty list.
        dbPackagesRepository.getInternalPackageInfosAsync(null)
                .orEmpty().forEach { list.addAll(it.puzzles) }

        // Level numbers become strings because getPuzzleInfos takes string ids.
        val levels =  PackageFiles.levels
                .map { it.toString() }

        val singlePuzzles = dbPackagesRepository.getPuzzleInfos("SingleImages", levels).orEmpty()

        // The sort is stable. Puzzles missing from the order table all get Int.MAX_VALUE, so they
        // go last and keep their order: package puzzles first, then single images.
        return (list + singlePuzzles).sortedWith(PuzzleOrderComparator())
    }

    override val preinstalledPuzzleBlockName: String
        get() = context.getString(R.string.block_preinstalled_single_puzzles)

    override suspend fun getSinglePuzzle(puzzleId: Long): SinglePuzzle? =
            dataController.getSinglePuzzle(puzzleId)

    override suspend fun getSinglePuzzleInfos(puzzleIds: List<String>): List<Puzzle> {
        return dbPackagesRepository.getPuzzleInfos("SingleImages", puzzleIds).orEmpty()
    }

    override suspend fun getSinglePuzzlesPackageInfo(): PackageInfo2 =
            withContext(Dispatchers.IO) {
                dbPackagesRepository.getSinglePuzzlesPackageInfo()
            }

    override suspend fun getBlockPreinstalledSinglePuzzles(): List<Puzzle> {
        val packageInfo = withContext(Dispatchers.IO) {
            dbPackagesRepository.getSinglePuzzlesPackageInfo()
        }

        // Keeps only puzzles whose numeric id appears in PackageFiles.levels.
        return packageInfo.puzzles
                .filter { PackageFiles.levels.contains(it.puzzleId.toInt()) }
    }

    override suspend fun getBlockPreinstalledSinglePuzzlesFromPackages(tutorialPuzzlesConfig: Map<String, List<String>>): List<Puzzle> {
        val list = ArrayList<Puzzle>()

        // Each map entry queries the store with its key and id list. Results are appended in the
        // map's iteration order, with no sorting.
        tutorialPuzzlesConfig.forEach {
            list.addAll(dbPackagesRepository.getPuzzleInfos(it.key, it.value).orEmpty())
        }

        return list
    }

    override suspend fun getCategory(categoryId: Long): Offer? =
            dataController.getCategory(categoryId)

    override suspend fun isSinglePuzzlesLoaded(): Boolean {
        // Returns true only when the repository reports at least one single puzzle.
        return dataController.getSinglePuzzlesCount().toInt() > 0
    }

    override val startedPuzzlesBlockName: String
        get() = context.getString(R.string.showcase_started_block_title)

    override suspend fun getStartedPuzzlesDB(): List<Puzzle> {
        return dbPackagesRepository.getStartedPuzzles().orEmpty().sortedWith(LastDateComparator())
    }

    override suspend fun deletePuzzleProgress(puzzleId: Long) {
        withContext(Dispatchers.IO) {
            // The !! throws NullPointerException when the store has no puzzle for this id.
            val puzzle = dbPackagesRepository.getNorsaTia(puzzleId)!!
            puzzle.completeness.apply {
                // For each difficulty, the save file is deleted if one exists, then progress is
                // set to 0 and the file reference cleared. The completeness is saved only once,
                // after the loop.
                for (difficulty in difficulties) {
                    val saveFile = getSaveFile(difficulty)
                    saveFile?.let { FileUtils.deleteIfExists(it) }

                    this.setProgress(difficulty, 0)
                    this.setSaveFile(difficulty, null)
                }

                dbPackagesRepository.savePuzzleCompleteness(this)
            }
        }
    }

    override val myCollectionBlockName: String
        get() = context.getString(R.string.ps_title_collection)

    /**
     * Unlike getBlockContent, this and getBlockPromo throw instead of returning null when the
     * repository has no block.
     */
    override suspend fun getBlockPuzzles(id: Long): Block<SinglePuzzle> =
            dataController.getBlockPuzzlesFull(id, BlockType.BLOCK_TYPE_PUZZLES)!!

    override suspend fun getBlockContent(blockId: Long): Block<ContentItemFull>? =
            dataController.getBlockContentFull(blockId, BlockType.BLOCK_TYPE_CONTENT)

    override suspend fun getBlockPromo(id: Long): Block<ContentBanner> =
            dataController.getBlockPromoFull(id, BlockType.BLOCK_TYPE_PROMO)!!

    override suspend fun getBlock(id: Long, type: BlockType): BlockInfo? =
            dataController.getShowcaseBlock(id, type)

    override suspend fun getBlocksOrders(): List<BlocksOrder> =
            dataController.getShowcaseBlockOrders()

    override suspend fun isPackageDownloaded(packageCode: String): Boolean {
        // A null answer from the store counts as not downloaded.
        return dbPackagesRepository.isPackageExistAsync(packageCode) == true
    }

    override suspend fun unlockSinglePuzzle(norsaTia: Puzzle, unlockType: Int) {
        withContext(Dispatchers.IO) {
            dbPackagesRepository.unlock(norsaTia, unlockType)
        }
    }

    /**
     * Orders puzzles by the position PuzzleOrderTable gives their package id and puzzle id pair.
     * For example, a puzzle with order 3 comes before one missing from the table, since 3 <
     * Int.MAX_VALUE.
     */
    private class PuzzleOrderComparator : Comparator<Puzzle> {
        override fun compare(puzzle1: Puzzle, puzzle2: Puzzle): Int {
            val orderTable = PuzzleOrderTable

            val key = Pair(puzzle1.parent.packageId, puzzle1.puzzleId)
            val order1 = orderTable.order[key] ?: Int.MAX_VALUE

            val key2 = Pair(puzzle2.parent.packageId, puzzle2.puzzleId)
            val order2 = orderTable.order[key2] ?: Int.MAX_VALUE

            return compareValues(order1, order2)
        }
    }


    /**
     * Puts the newest lastDate first, because the arguments are swapped. compareValues treats null
     * as smallest, so puzzles without a date end up last.
     */
    private class LastDateComparator :
            Comparator<Puzzle> {
        override fun compare(lhs: Puzzle, rhs: Puzzle): Int {
            return compareValues(rhs.lastDate, lhs.lastDate)
        }
    }
}
