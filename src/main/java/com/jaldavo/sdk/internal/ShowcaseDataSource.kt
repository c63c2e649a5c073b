/*
 * Implements PuzzleRepository by delegating to three sources. The packages repository handles
 * puzzles, packs, unlocks and progress, the ShopRepository handles single puzzles and showcase
 * blocks, and the feed service supplies recommendations. Some database calls run inside
 * withContext(fallbackDefault), while the rest run on the caller's context. Two private
 * comparators order results: one by a position looked up per pack and puzzle, one by descending
 * score.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import kotlinx.coroutines.withContext
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import com.rentania.mpuzzle.packages.PackageInfo
import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import app.localization.PackageInfo2
import com.evrito.api.ApiServers

class ShowcaseDataSource(
    private val context: Context,
    private val serverApi: ApiServers,
    val dbPackagesRepository: PackagesRepository,
    private val dataController: ShopRepository,
    private val feedRepository: SocialFeedService
) : PuzzleRepository {

    override suspend fun loadPuzzle(puzzleId: Long): SinglePuzzle? {
        return dataController.getPuzzle(puzzleId)
    }

    override suspend fun fetchPuzzleList(): List<NorsaTia> {
        // Loads the whole single-puzzles package, then keeps only the puzzles whose id, narrowed
        // to Int, is in the preinstalled id set.
        return withContext(fallbackDefault) {
            dbPackagesRepository.loadSinglePuzzlesPackage()
        }.puzzles.filter { PackageFiles.SINGLE_PUZZLES_PREINSTALLED_IDS.contains(it.puzzleId.toInt()) }
    }

    override suspend fun isSyncNeeded(): Boolean {
        // A count of zero or less means no sync is needed.
        return dataController.getCount() > 0
    }

    override suspend fun fetchPuzzlesByIds(puzzleIds: List<String>): List<NorsaTia> {
        return dbPackagesRepository.loadPuzzlesByIds("SingleImages", puzzleIds)
    }

    /**
     * Reset a level, deleting save
     */
    override suspend fun removePuzzle(puzzleId: Long) {
        withContext(fallbackDefault) {
            // The !! throws NullPointerException when no puzzle exists for puzzleId.
            val progress = dbPackagesRepository.loadNorsaTia(puzzleId)!!.progress
            // For each difficulty, any save file is deleted, progress is set to 0 and the save
            // reference is cleared, so every difficulty starts fresh.
            for (i in progress.difficulties) {
                progress.getSave(i)?.let { deleteSaveFile(it) }
                progress.setProgress(i, 0)
                progress.setSave(i, null)
            }
            // Persists the reset once, after all difficulties are cleared.
            dbPackagesRepository.saveCompletenessRecord(progress)
        }
    }

    /**
     * Get the puzzles of all packages together with the preinstalled single puzzles
     * @return list of puzzles sorted by their configured order
     */
    override suspend fun fetchUnlockedPuzzles(): List<NorsaTia> {
        val puzzles = arrayListOf<NorsaTia>()
        // Gathers the puzzles of every package returned by a search with a null argument.
        dbPackagesRepository.searchPackagesSuspend(null).forEach {
            puzzles.addAll(it.puzzles)
        }
        // The ids become strings because loadPuzzlesByIds takes string ids.
        val puzzleIds = PackageFiles.SINGLE_PUZZLES_PREINSTALLED_IDS.map { it.toString() }
        val systemPuzzles =
            dbPackagesRepository.loadPuzzlesByIds("SingleImages", puzzleIds)
        //Returns a sorted list of levels
        return (puzzles + systemPuzzles).sortedWith(PuzzleIdComparator())
    }

    override suspend fun fetchPack(packCode: String): PackageInfo2 {
        return dbPackagesRepository.loadPackage(packCode)
    }

    override suspend fun isPackPurchased(packageCode: String): Boolean {
        return dbPackagesRepository.isPackageComplete(packageCode)
    }

    override suspend fun unlockPuzzle(norsaTia: NorsaTia, unlockType: Int) {
        return withContext(fallbackDefault) {
            dbPackagesRepository.unlockPuzzle(norsaTia, unlockType)
        }
    }

    override suspend fun fetchCompletedPuzzles(): List<NorsaTia> {
        return dbPackagesRepository.loadAllPuzzles().sortedWith(PuzzleScoreComparator())
    }

    /**
     * Sorts by the position PairLookup.lookup gives each (pack code, puzzle id) pair. A puzzle
     * with no entry gets Int.MAX_VALUE, so positions 2 and none compare as 2 < MAX_VALUE and the
     * unlisted puzzle goes last.
     */
    private class PuzzleIdComparator : Comparator<NorsaTia> {
        override fun compare(o1: NorsaTia?, o2: NorsaTia?): Int {
            val lv1 = PairLookup.lookup[toPair(
                o1!!.pack.code,
                o1.puzzleId
            )] ?: Int.MAX_VALUE
            val lv2 = PairLookup.lookup[toPair(
                o2!!.pack.code,
                o2.puzzleId
            )] ?: Int.MAX_VALUE
            return compareValues(lv1, lv2)
        }
    }

    /**
     * Comparing o2 before o1 orders by score descending, so a score of 90 sorts ahead of 40.
     */
    private class PuzzleScoreComparator : Comparator<NorsaTia> {
        override fun compare(o1: NorsaTia?, o2: NorsaTia?): Int {
            return compareValues(o2!!.score, o1!!.score)
        }
    }

    override suspend fun fetchRecommendedItems(requestedItemsCount: Int): List<Puzzle> {
        // Asks for BEST_NEWEST feed items, passing requestedItemsCount as the number of items
        // wanted.
        return feedRepository.loadFeed(FeedType.BEST_NEWEST, null, 0, requestedItemsCount, false)
    }

    override suspend fun fetchNorsaTia(id: Long): Block<BannerBlock>? {
        return dataController.getSubmissionResult(id, BlockType.BLOCK_TYPE_PROMO)
    }

    override suspend fun fetchPuzzleDetail(id: Long): Block<SinglePuzzle> {
        return dataController.getPuzzleResult(id, BlockType.BLOCK_TYPE_PUZZLES)
    }

    override suspend fun requestPuzzleAction(id: Long, type: BlockType): BlockInfo {
        return dataController.getBlockEntry(id, type)
    }

    override suspend fun fetchNotices(): List<BlocksOrder> {
        return dataController.getBlocks()
    }

    override suspend fun fetchBlockDetail(blockId: Long): Block<ContentItemFull> {
        return dataController.getBlockResult(blockId, BlockType.BLOCK_TYPE_CONTENT)
    }

    /**
     * Each of these four values is read from a string resource through the context on every
     * access.
     */
    override val host: String
        get() = context.getString(StringRes.showcase_started_block_title)
    override val language: String
        get() = context.getString(StringRes.main_screen_social_puzzles_block_title)
    override val userId: String
        get() = context.getString(StringRes.ps_title_collection)
    override val sessionToken: String
        get() = context.getString(StringRes.block_preinstalled_single_puzzles)
}
