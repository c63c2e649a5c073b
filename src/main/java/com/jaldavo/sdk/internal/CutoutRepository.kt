package com.jaldavo.sdk.internal

/**
 * fetchCutouts suspends, while the observe methods return streams.
 */
interface CutoutRepository {
    suspend fun fetchCutouts(difficulty: Difficulty): Cutout

    fun observeCutouts(difficulty: Difficulty): Observable2<CutoutForDownload>

    fun observeDownloadProgress(cutoutForDownload: CutoutForDownload): Observable3<Float>
}
