/*
 * Describes the showcase screen's operations: loading blocks, tracking pack downloads in the
 * my-collection block, buying or downloading single puzzles, and subscription offers. In the
 * implementation in this document, block getters with forceUpdate false return the in-memory copy,
 * and the download-element methods only act on a my-collection block that has already been loaded.
 * Results of finished downloads and social refreshes arrive through the two shared flows, not as
 * return values.
 */
package com.rentania.mpuzzle.android.showcase

import app.packages.elements.ListItem
import app.packages.elements.ProgressProductItem
import app.puzzle.model.Product
import app.puzzle.model.PromoItem
import app.showcase.ShowcaseSubscriptionData
import com.rentania.mpuzzle.android.PuzzleSocial
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.market.downloader.PackDownloadFinished
import com.rentania.mpuzzle.android.puzzle.Puzzle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface ShowcaseManager {
    fun onProductSelected(productCode: String)

    val packDownloadFinishedSharedFlow: SharedFlow<PackDownloadFinished>

    suspend fun getBlocksOrderItems(): List<BlocksOrder>

    suspend fun getPopularPreinstalledPuzzlesFromInternalPackages(): List<Puzzle>

    suspend fun deletePuzzleProgress(puzzleId: Long)

    val puzzlesSocialUpdatedSharedFlow: SharedFlow<Boolean>

    suspend fun getPreinstalledPuzzles(): List<Puzzle>

    /**
     * The returned block is the one later edited by the add, update and delete download-element
     * methods.
     */
    suspend fun getBlockMyCollection(itemsInRow: Int, forceUpdate: Boolean): Block<ListItem>

    suspend fun getBlockPreinstalledSinglePuzzles(): Block<Puzzle>

    /**
     * Null when the data source has no layout for the started block.
     */
    suspend fun getBlockStartedPuzzles(forceUpdate: Boolean): Block<Puzzle>?

    suspend fun getBlockSocial(itemsInRow: Int, forceUpdate: Boolean): Block<PuzzleSocial>?

    suspend fun getBlockPuzzles(blockId: Long, forceUpdate: Boolean): Block<SinglePuzzle>?

    suspend fun getBlockPromo(blockId: Long, forceUpdate: Boolean): Block<ContentBanner>?

    suspend fun getBlockContent(requestBlockId: Long, forceUpdate: Boolean): Block<ContentItemFull>?

    suspend fun addDownloadElement(packCode: String): ProgressProductItem?

    suspend fun updateDownloadElement(progress: Int, packCode: String): Boolean

    suspend fun deleteDownloadElement(packCode: String, isDownloaded: Boolean, onUpdated: () -> Unit)

    fun isSelectedProductDownloadingStarted(): Boolean

    fun onDownloadFailedSelected(productCode: String)

    fun needShowScrollDemonstration(): Boolean

    fun resetNeedShowScrollDemonstration()

    fun needShowTutorialMyCollection(): Boolean

    fun resetNeedShowTutorialMyCollection()

    fun deleteDownloadFailedElement(productCode: String)

    suspend fun getExtendedLanviTecModelFlow(): Flow<PromoItem>

    suspend fun getLanviTecPlayablePackage(): Product?

    suspend fun getSubscriptionBlock(): ShowcaseSubscriptionData?

    suspend fun getUpdatedSubscription(): ShowcaseSubscriptionData?

    suspend fun getSubscriptionPurchasedPublisher(): Flow<PurchaseData>

    suspend fun isSinglePuzzlesLoaded(): Boolean

    suspend fun getSinglePuzzle(puzzleId: Long): SinglePuzzle?

    suspend fun getSinglePuzzleInfos(puzzleIds: List<String>): List<Puzzle>

    /**
     * Starts the account and picture refresh in the background and returns before it finishes.
     */
    suspend fun sync()

    /**
     * Runs in the background, and the refreshed items are announced on
     * puzzlesSocialUpdatedSharedFlow.
     */
    suspend fun syncSocialPuzzles(itemsInRow: Int)

    suspend fun downloadSinglePuzzleByFree(singlePuzzleId: Long): Result<SinglePuzzle>

    /**
     * On success the result also carries the coin balance and the amount spent.
     */
    suspend fun downloadSinglePuzzleByCoins(norsaTia: Puzzle): Result<SinglePuzzleImageByCoins>

    suspend fun downloadSinglePuzzleBySubscription(singlePuzzleId: Long): Result<SinglePuzzle>

    suspend fun updateAccountSinglePuzzles()
}
