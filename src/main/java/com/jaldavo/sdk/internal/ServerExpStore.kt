/*
 * Suspend storage contract for PuzzleProgress records with one default method. saveServerExp asks
 * hasRecentExp about the record's exp and time and calls insertExp only on 0, so negative results
 * skip the insert too.
 */
package com.jaldavo.sdk.internal

internal interface ServerExpStore {
    suspend fun insertExp(experience: PuzzleProgress)
    suspend fun updateExp(experience: PuzzleProgress)
    suspend fun countServerExps(): Int
    suspend fun loadServerExps(): List<PuzzleProgress>
    suspend fun markSent(sentIds: List<Int>)

    suspend fun saveServerExp(serverExp: PuzzleProgress) {
        // Записываем опыт, только если hasRecentExp вернул 0
        val existing = hasRecentExp(serverExp.exp, serverExp.time)
        if (existing != 0) return

        insertExp(serverExp)
    }

    suspend fun hasRecentExp(serverExp: Int, time: Long): Int
}
