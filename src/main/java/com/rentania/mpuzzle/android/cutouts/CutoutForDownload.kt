/*
 * Data class pairing a pattern type and difficulty level with the config files listed for
 * download.
 */
package com.rentania.mpuzzle.android.cutouts

import app.config.CutoutConfigFile
import app.pattern.DifficultyLevel
import app.pattern.PatternType

data class CutoutForDownload (
    val patternType: PatternType,
    val difficultyLevel: DifficultyLevel,
    val filesForDownload: List<CutoutConfigFile>
)
