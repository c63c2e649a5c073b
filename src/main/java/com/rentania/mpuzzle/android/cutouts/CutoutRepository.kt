/*
 * Cutout access by difficulty: a Maybe of what to download, an Observable of Float values for one
 * download, and a suspending nullable CutoutData lookup.
 */
package com.rentania.mpuzzle.android.cutouts

import io.reactivex.Maybe
import io.reactivex.Observable
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.game.data.CutoutData

interface CutoutRepository {
    fun getCutoutForDownload(difficulty: Difficulty): Maybe<CutoutForDownload>
    fun downloadCutout(cutoutForDownload: CutoutForDownload): Observable<Float>
    suspend fun getCutout(difficulty: Difficulty): CutoutData?
}
