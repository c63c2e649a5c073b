package com.rentania.mpuzzle.android.cutouts

import Qn.K_2
import app.config.CutoutConfig
import app.config.CutoutsConfig
import app.pattern.Difficulty

interface CutoutsConfigProvider {
    val cutoutsConfig: K_2<CutoutsConfig>
    /**
     * Resolves the single cutout config that matches one difficulty.
     */
    fun getDifficultyCutoutConfig(difficulty: Difficulty): K_2<CutoutConfig>
}
