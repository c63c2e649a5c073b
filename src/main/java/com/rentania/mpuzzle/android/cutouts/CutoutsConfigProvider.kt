/*
 * Contract for getting the whole cutouts config, or the single cutout entry for a difficulty, as
 * Singles.
 */
package com.rentania.mpuzzle.android.cutouts

import io.reactivex.Single
import app.config.CutoutConfig
import app.config.CutoutsConfig
import app.pattern.Difficulty

interface CutoutsConfigProvider {
    val cutoutsConfig: Single<CutoutsConfig>
    fun getDifficultyCutoutConfig(difficulty: Difficulty): Single<CutoutConfig>
}
