package com.rentania.mpuzzle.android.social.helpers

import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.social.objects.SoPuzzle

/**
 * [FeedPuzzleHelper] creates and gets [Puzzle] instances for [SoPuzzle]s.
 */
interface FeedPuzzleHelper {
    /**
     * Get saved (or create new) [Puzzle] associated with the given [SoPuzzle]
     */
    suspend fun getOrCreateSocialPuzzle(puzzle: SoPuzzle): Result<Puzzle>

    /**
     * Create new [Puzzle] for the given [SoPuzzle]
     *
     * Unlike [getOrCreateSocialPuzzle], this does not hold the shared lock.
     */
    suspend fun createNewSocialPuzzle(puzzle: SoPuzzle): Result<Puzzle>
}
