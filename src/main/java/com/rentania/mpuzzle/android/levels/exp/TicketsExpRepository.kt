/*
 * Declares the suspend operations for recording experience, reading it back, and tracking which
 * stored rows have been sent to the server.
 */
package com.rentania.mpuzzle.android.levels.exp

import com.rentania.mpuzzle.android.user.RewardValue
import app.pattern.Difficulty

interface TicketsExpRepository {

    suspend fun getExp(): Int

    suspend fun savePuzzleSolvedExp(exp: RewardValue, difficulty: Difficulty): Int

    suspend fun saveServerExp(exp: Int)

    suspend fun getNotSentOperations(): List<ExpOperation>

    suspend fun setSent(sentIds: List<Int>)
}
