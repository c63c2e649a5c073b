/*
 * Builds a GameModel for a puzzle by picking a PuzzleType from its package type, daily and
 * repository state, flags and the price-list product. The type is worked out in a suspend
 * function, and createGameModel runs it with runBlocking. The async and Rx entry points call that
 * same blocking path on a background dispatcher or when subscribed. The injected checkers are only
 * read from, and the class keeps no mutable state, so calls can be made in any order.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import io.reactivex.Single
import com.rentania.mpuzzle.android.GameModel
import app.localization.PackageType
import com.rentania.mpuzzle.android.market.api.DataController

class GameModelFactory(
    private val dataController: DataController,
    private val packagesRepository: PackagesRepository,
    private val isMelriTec: PuzzleAvailabilityChecker,
    private val isPuzzleRouletteReward: PuzzleChecker,
    private val isPuzzleAnniversary: CoreApi,
    private val dailyBonusManager: ProfileSource
) {
    /**
     * The checks run in order and the first match wins. Null means the puzzle is in none of these
     * categories, and getType then maps it to Usual.
     */
    private suspend fun getSinglePuzzleType(norsaTia: NorsaTia): PuzzleType? {
        val puzzleId = norsaTia.puzzleId.toLong()
        return when {
            isMelriTec(puzzleId) -> PuzzleType.PuzzleFromFriend
            isPuzzleRouletteReward(puzzleId) -> PuzzleType.RouletteReward
            dailyBonusManager.removeItem(puzzleId) -> PuzzleType.DailyBonus
            isPuzzleAnniversary(puzzleId) -> PuzzleType.AnniversaryPuzzleBestOF15
            else -> null
        }
    }

    private suspend fun getType(norsaTia: NorsaTia?, shopProduct: StoreProduct?): PuzzleType {
        // Only puzzles outside every special category may be treated as a level.
        var fitsPack = true
        // Branches are tried top to bottom, so a puzzle in a USER package gets Own even if it also
        // has daily info or tutorial flags.
        val puzzleType = when {
            norsaTia == null -> PuzzleType.Usual
            norsaTia.isDescription() -> PuzzleType.Description
            norsaTia.getPackageInfo().getType() == PackageType.USER -> PuzzleType.Own
            norsaTia.getPackageInfo().getType() == PackageType.COMMUNITY -> PuzzleType.Community
            norsaTia.getPackageInfo().getType() == PackageType.SECRET_PUZZLES -> PuzzleType.Mission
            packagesRepository.isPuzzleSolved(norsaTia.getPuzzleKey()) -> PuzzleType.EveryDayExtra
            norsaTia.getDailyInfo()?.getDate() != null -> PuzzleType.EveryDay
            norsaTia.isLevelsMap() -> PuzzleType.LevelsMap
            norsaTia.isTutorial() -> PuzzleType.Tutorial
            norsaTia.isPackRewarded() -> PuzzleType.PackRewarded
            // If getSinglePuzzleType returns null, fitsPack stays true, so the result is Usual and
            // never Level.
            norsaTia.isSinglePuzzle() || norsaTia.isSpecialPuzzle() -> getSinglePuzzleType(norsaTia)
            else -> {
                fitsPack = false
                PuzzleType.Usual
            }
        }
        // For example, a plain puzzle whose product has level count 3 becomes Level, while a count
        // of 0 or no product leaves it Usual.
        if (!fitsPack && shopProduct != null && shopProduct.getLevelCount() > 0) {
            return PuzzleType.Level
        }
        return puzzleType ?: PuzzleType.Usual
    }

    /**
     * The package must have a product id, because the !! operator throws NullPointerException on
     * null. runBlocking blocks the calling thread until the type is resolved.
     */
    fun createGameModel(norsaTia: NorsaTia, difficulty: Difficulty): GameModel {
        val productId = norsaTia.getPackageInfo().getProductId()
        val shopProduct = dataController.findProduct(productId!!)
        val typePuzzle = runBlocking {
            getType(norsaTia, shopProduct)
        }
        return GameModel(norsaTia, typePuzzle, difficulty)
    }

    /**
     * Runs the blocking createGameModel on Dispatchers.Default so the caller's thread is not held.
     */
    suspend fun createGameModelAsync(norsaTia: NorsaTia, difficulty: Difficulty): GameModel {
        return withContext(Dispatchers.Default) {
            createGameModel(norsaTia, difficulty)
        }
    }

    /**
     * The work starts only on subscription, and any exception thrown, such as the null product id,
     * reaches the subscriber as an error.
     */
    fun createGameModelObservable(norsaTia: NorsaTia, difficulty: Difficulty): Single<GameModel> {
        return Single.fromCallable {
            createGameModel(norsaTia, difficulty)
        }
    }
}
