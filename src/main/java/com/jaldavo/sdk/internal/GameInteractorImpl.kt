/*
 * Finds a puzzle in internal and external storage and reports the current difficulty. The suspend
 * methods run the same lookups on the Default dispatcher. getStateFlow emits the found puzzle or
 * completes empty.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.Observable
import com.rentania.mpuzzle.android.user.SubscribeManager

internal class GameInteractorImpl(
    private val packagesRepository: PackagesRepository,
    private val subscribeManager: SubscribeManager
) : GameInteractor {

    override suspend fun getRandomPuzzleAsync(): NorsaTia? = withContext(Dispatchers.Default) {
        getCurrentValue()
    }

    /**
     * A null pending task falls back to Difficulty.default().
     */
    override fun getState(): Difficulty = packagesRepository.pendingTask ?: Difficulty.default()

    /**
     * defer delays the lookup until each subscription, so every subscriber sees a fresh result.
     */
    override fun getStateFlow() = Observable.defer { getCurrentValue()?.let { Observable.just(it) } ?: Observable.empty() }

    override fun getCurrentValue(): NorsaTia? {
        val categories = listOf(PuzzleStorage.INTERNAL, PuzzleStorage.EXTERNAL)
        val categoryId = 19
        // When the paywall should show, no content filter is applied; otherwise a new
        // ContentFilter is passed.
        val contentFilter = if (subscribeManager.shouldShowPaywall()) null else ContentFilter()
        // Tries a package match first, then a category match, then any puzzle without filters.
        return packagesRepository.findPuzzle(categories, PackageSelector(categoryId), contentFilter, CompletedPuzzleFilter())
            ?: packagesRepository.findPuzzle(categories, CategoryFilter(categoryId), contentFilter, CompletedPuzzleFilter())
            ?: packagesRepository.findPuzzle(categories, null, contentFilter, null)
    }

    override suspend fun autoChooseDifficultyAsync(): Difficulty = withContext(Dispatchers.Default) {
        getState()
    }
}
