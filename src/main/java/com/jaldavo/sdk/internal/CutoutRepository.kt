package com.jaldavo.sdk.internal

import io.reactivex.Observable

/**
 * fetchCutouts suspends, while the observe methods return streams.
 */
interface CutoutRepository {
    suspend fun fetchCutouts(difficulty: Difficulty): Cutout

    fun observeCutouts(difficulty: Difficulty): Observable<CutoutForDownload>

    fun observeDownloadProgress(cutoutForDownload: CutoutForDownload): Observable<Float>
}
