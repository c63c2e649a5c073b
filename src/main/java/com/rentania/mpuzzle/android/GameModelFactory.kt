/*
 * Picks the GameMode a puzzle is played in and wraps it, with the puzzle and difficulty, in a
 * GameModel. createGameModel looks up the product for the puzzle's parent package. It then runs
 * getType, which tests puzzle properties in a fixed order where the first match wins. Single and
 * product-picture puzzles are handed to getSinglePuzzleType. The async and Single variants wrap
 * the same blocking call.
 */
package com.rentania.mpuzzle.android

import app.pattern.Difficulty
import app.localization.PackageType
import app.puzzle.mode.GameMode
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.domain.IsPuzzleAnniversary
import com.rentania.mpuzzle.android.domain.IsPuzzleRouletteReward
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.feature.dailybonus.domain.DailyBonusRepository
import com.evrito.feature.melritec.domain.IsMelriTec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import io.reactivex.Single

class GameModelFactory(
    private val dataController: ShopRepository,
    private val packagesRepository: SocialPuzzleStore,
    private val isMelriTec: IsMelriTec,
    private val isPuzzleRouletteReward: IsPuzzleRouletteReward,
    private val isPuzzleAnniversary: IsPuzzleAnniversary,
    private val dailyBonusManager: DailyBonusRepository
) {

    /**
     * Checks run in this order, so a puzzle matching several predicates gets the first mode; null
     * means none matched.
     */
    private suspend fun getSinglePuzzleType(norsaTia: Puzzle): GameMode? {
        val puzzleId = norsaTia.puzzleId.toLong()
        return when {
            isMelriTec(puzzleId) -> GameMode.PuzzleFromFriend
            isPuzzleRouletteReward(puzzleId) -> GameMode.RouletteReward
            dailyBonusManager.isDailyBonusPuzzle(puzzleId) -> GameMode.DailyBonus
            isPuzzleAnniversary(puzzleId) -> GameMode.AnniversaryPuzzleBestOF15
            else -> null
        }
    }

    /**
     * Order decides ties: a described puzzle in a USER package gets Description, not Own.
     */
    private suspend fun getType(norsaTia: Puzzle?, product: Product?): GameMode {
        val gameMode = if (norsaTia == null) {
            GameMode.Usual
        } else if (norsaTia.hasDescription()) {
            GameMode.Description
        } else if (norsaTia.parent.type == PackageType.USER) {
            GameMode.Own
        } else if (norsaTia.parent.type == PackageType.COMMUNITY) {
            GameMode.Community
        } else if (norsaTia.parent.type == PackageType.SECRET_PUZZLES) {
            GameMode.Mission
        } else if (packagesRepository.isPuzzleFromPicture(norsaTia.id)) {
            GameMode.EveryDayExtra
        } else if (norsaTia.puzzleSettings != null && norsaTia.puzzleSettings!!.availableDate != null) {
            GameMode.EveryDay
        } else if (norsaTia.isLevelsMap) {
            GameMode.LevelsMap
        } else if (norsaTia.isTutorial) {
            GameMode.Tutorial
        } else if (norsaTia.isAdRewarded) {
            GameMode.PackRewarded
        } else if (norsaTia.isSinglePuzzles || norsaTia.isProductPictures) {
            // An unmatched single puzzle becomes Usual directly and never reaches the
            // product-level check.
            this.getSinglePuzzleType(norsaTia) ?: GameMode.Usual
        } else if (product != null && product.level > 0) {
            // Only puzzles matched by none of the categories above fall back to the product level
            GameMode.Level
        } else {
            GameMode.Usual
        }
        return gameMode
    }

    fun createGameModel(norsaTia: Puzzle, difficulty: Difficulty): GameModel {

        val packageId = norsaTia.parent.packageId
        // A null packageId throws here.
        val product = dataController.getProduct(packageId!!)

        // Blocks the calling thread until the suspend checks finish.
        val gameMode = runBlocking {
            getType(norsaTia, product)
        }

        return GameModel(norsaTia, gameMode, difficulty)
    }

    suspend fun createGameModelAsync(norsaTia: Puzzle, difficulty: Difficulty): GameModel =
        withContext(Dispatchers.IO) {
            createGameModel(norsaTia, difficulty)
        }

    fun createGameModelSingle(norsaTia: Puzzle, difficulty: Difficulty): Single<GameModel> =
        Single.fromCallable { createGameModel(norsaTia, difficulty) }
}
