package com.jaldavo.sdk.internal

internal interface DifficultyProvider {
    /**
     * Returns the Cutout for the given difficulty, or null when there is none.
     */
    fun forDifficulty(difficulty: Difficulty): Cutout?
}
