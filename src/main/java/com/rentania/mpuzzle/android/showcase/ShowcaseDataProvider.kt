/*
 * Declares the data source that the showcase manager reads blocks, puzzles and packages from, and
 * through which it saves unlocks and deletes progress. Every data member is suspend or a plain
 * property, so callers run it from coroutines. The shown manager passes id 0 with a block type
 * when it wants the social, started or my-collection block layout.
 */
package com.rentania.mpuzzle.android.showcase

import app.localization.PackageInfo2
import app.puzzle.model.Offer
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle

interface ShowcaseDataProvider {

    suspend fun getCategory(categoryId: Long): Offer?

    suspend fun getBlock(id: Long, type: BlockType): BlockInfo?

    val myCollectionBlockName: String

    val startedPuzzlesBlockName: String

    val socialBlockName: String

    val preinstalledPuzzleBlockName: String

    suspend fun getBlockPreinstalledSinglePuzzles(): List<Puzzle>?

    suspend fun getBlockPreinstalledSinglePuzzlesFromPackages(tutorialPuzzlesConfig: Map<String, List<String>>): List<Puzzle>?

    suspend fun getBlockContent(blockId: Long): Block<ContentItemFull>?

    suspend fun unlockSinglePuzzle(norsaTia: Puzzle, unlockType: Int)

    suspend fun getSinglePuzzle(puzzleId: Long): SinglePuzzle?

    suspend fun getBlockPuzzles(id: Long): Block<SinglePuzzle>

    suspend fun getStartedPuzzlesDB(): List<Puzzle>?

    suspend fun getSocialPuzzles(requestedItemsCount: Int): List<SoPuzzle>

    suspend fun getBlockPromo(id: Long): Block<ContentBanner>

    suspend fun isPackageDownloaded(packageCode: String): Boolean

    suspend fun getPackageInfo(packCode: String): PackageInfo2?

    suspend fun getSinglePuzzlesPackageInfo(): PackageInfo2?

    suspend fun isSinglePuzzlesLoaded(): Boolean

    suspend fun getSinglePuzzleInfos(puzzleIds: List<String>): List<Puzzle>

    suspend fun getBlocksOrders(): List<BlocksOrder>

    suspend fun getPreinstalledPuzzles(): List<Puzzle>

    suspend fun deletePuzzleProgress(puzzleId: Long)
}
