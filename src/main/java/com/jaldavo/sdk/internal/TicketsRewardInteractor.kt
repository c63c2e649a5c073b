/*
 * Suspend operations that grant experience for a difficulty and read per-difficulty counts, either
 * one at a time or as a map.
 */
package com.jaldavo.sdk.internal

interface TicketsRewardInteractor {
    suspend fun grantExperience(exp: PopupParams, difficulty: Difficulty)

    suspend fun getDifficultyCount(difficulty: Difficulty): Int

    suspend fun loadDifficultyCounts(): Map<Difficulty, Int>
}
