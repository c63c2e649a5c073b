package com.rentania.mpuzzle.android.cutouts

import Qn.s_2
import Qn.B_2
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.game.data.CutoutData

interface CutoutRepository {
    fun getCutoutForDownload(difficulty: Difficulty): s_2<CutoutForDownload>
    fun downloadCutout(cutoutForDownload: CutoutForDownload): B_2<Float>
    /**
     * A suspending lookup whose result may be null, so callers must handle absence.
     */
    suspend fun getCutout(difficulty: Difficulty): CutoutData?
}
