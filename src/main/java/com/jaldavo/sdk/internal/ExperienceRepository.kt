package com.jaldavo.sdk.internal

/**
 * Repository for experience points and pending progress records.
 */
interface ExperienceRepository {
    /**
     * Every member suspends, so callers must run inside a coroutine.
     */
    suspend fun getExpBalance(): Int
    suspend fun addExp(exp: Int)
    suspend fun getPendingProgressRecords(): List<MultiplierProgressRecord>
    suspend fun markProgressSent(sentIds: List<Int>)

    suspend fun computeExpGain(exp: ExpEntry, difficulty: Difficulty): Int
}
