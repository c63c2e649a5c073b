package com.jaldavo.sdk.internal

internal interface DifficultyDataSource {
    fun getProgress(): lk4<CutoutsConfig>
    /**
     * Levels are fetched per difficulty; progress comes separately as CutoutsConfig.
     */
    fun getLevelsFor(difficulty: Difficulty): lk4<Level>
}
