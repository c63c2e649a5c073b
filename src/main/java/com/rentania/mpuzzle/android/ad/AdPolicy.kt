/*
 * Contract deciding, per puzzle, whether to show an ad and whether to skip ad timing.
 */
package com.rentania.mpuzzle.android.ad

import com.rentania.mpuzzle.android.puzzle.Puzzle

interface AdPolicy {

    suspend fun needShowAd(norsaTia: Puzzle): Boolean

    fun needIgnoreAdTime(norsaTia: Puzzle): Boolean

}
