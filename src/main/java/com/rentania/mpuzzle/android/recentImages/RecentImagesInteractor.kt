/*
 * Contract for saving a puzzle's image as the recent image and reading it back.
 */
package com.rentania.mpuzzle.android.recentImages

import com.rentania.mpuzzle.android.puzzle.Puzzle

interface RecentImagesInteractor {
    suspend fun save(norsaTia: Puzzle)
    fun getRecentImage(): RecentImage?
}
