/*
 * Suspendable call that maps a picture URL and puzzle id to an optional puzzle.
 */
package com.rentania.mpuzzle.android.market.downloader

import com.rentania.mpuzzle.android.puzzle.Puzzle

interface LoadProductPicturePuzzle {
    suspend operator fun invoke(url: String, puzzleId: String): Puzzle?
}
