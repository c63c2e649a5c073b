package com.rentania.mpuzzle.android.recentImages

import com.rentania.mpuzzle.android.puzzle.NorsaTia

interface RecentImagesInteractor {
    suspend fun save(norsaTia: NorsaTia)
    /**
     * Returns null when no recent image has been saved.
     */
    fun getRecentImage(): RecentImage?
}
