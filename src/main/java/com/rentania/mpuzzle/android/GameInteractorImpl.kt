/*
 * Chooses a difficulty and a random puzzle from the puzzle store. Puzzle lookup tries three looser
 * queries in turn over internal and external packages. The suspending and Maybe variants only wrap
 * the blocking lookup.
 */
package com.rentania.mpuzzle.android

import app.localization.PackageType
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.CategoryIdFilter
import com.rentania.mpuzzle.database.CategoryIdRequest
import com.rentania.mpuzzle.database.CompletenessSubRequest
import com.rentania.mpuzzle.database.NotSubscribedFilter
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.Maybe

class GameInteractorImpl(
    private val packagesRepository: SocialPuzzleStore,
    private val subscribeManager: SubscribeManager
) : GameInteractor {

    override fun autoChooseDifficulty(): Difficulty {
        // Returns the default difficulty when the store reports no last played difficulty.
        return packagesRepository.getLastPlayedDifficulty()
            ?: Difficulty.DEFAULT_DIFFICULTY
    }

    override suspend fun autoChooseDifficultyAsync(): Difficulty =
        withContext(Dispatchers.IO) {
            autoChooseDifficulty()
        }

    override fun getRandomPuzzle(): Puzzle? {
        val packageTypes = listOf(PackageType.INTERNAL, PackageType.EXTERNAL)
        // Null when subscription play is available, so no query is limited to non-subscribed
        // puzzles; otherwise all three queries share one filter.
        val notSubscribedFilter =
            if (subscribeManager.isSubscribePlayAvailable()) null else NotSubscribedFilter()

        var puzzle: Puzzle? = packagesRepository.getRandomPuzzle(
            packageTypes,
            CategoryIdRequest(19),
            notSubscribedFilter,
            CompletenessSubRequest()
        )
        if (puzzle != null) {
            return puzzle
        }

        // Reached only when the first query returns null; swaps CategoryIdRequest for
        // CategoryIdFilter with the same id.
        puzzle = packagesRepository.getRandomPuzzle(
            packageTypes,
            CategoryIdFilter(19),
            notSubscribedFilter,
            CompletenessSubRequest()
        )
        if (puzzle != null) {
            return puzzle
        }

        // Last attempt drops the category and completeness arguments, so it can still return null.
        return packagesRepository.getRandomPuzzle(packageTypes, null, notSubscribedFilter, null)
    }

    override suspend fun getRandomPuzzleAsync(): Puzzle? =
        withContext(Dispatchers.IO) {
            getRandomPuzzle()
        }

    override fun getRandomPuzzleMaybe(): Maybe<Puzzle> {
        // A null result makes the Maybe complete empty.
        return Maybe.fromCallable<Puzzle> { getRandomPuzzle() }
    }
}
