/*
 * Looks up cutout data for a difficulty, as a nullable result.
 */
package com.rentania.mpuzzle.android.cutouts

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.game.data.CutoutData

interface CutoutProvider {
    fun getCutout(difficulty: Difficulty): CutoutData?
}
