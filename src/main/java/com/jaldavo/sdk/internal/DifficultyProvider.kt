package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.data.CutoutData

interface DifficultyProvider {
    /**
     * Returns the CutoutData for the given difficulty, or null when there is none.
     */
    fun forDifficulty(difficulty: Difficulty): CutoutData?
}
