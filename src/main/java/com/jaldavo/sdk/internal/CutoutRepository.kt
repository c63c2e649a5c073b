/*
 * Supplies cutouts for a difficulty, either once through a suspending fetch or as an Rx stream,
 * and streams each cutout's download progress as Float values.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable
import com.rentania.mpuzzle.android.game.data.CutoutData
import com.rentania.mpuzzle.android.cutouts.CutoutForDownload

interface CutoutRepository {
    suspend fun fetchCutouts(difficulty: Difficulty): CutoutData

    fun observeCutouts(difficulty: Difficulty): Observable<CutoutForDownload>

    fun observeDownloadProgress(cutoutForDownload: CutoutForDownload): Observable<Float>
}
