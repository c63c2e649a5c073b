package com.rentania.mpuzzle.android.levels.exp

/**
 * Access to the experience table (ExperienceDaoImpl): the unsent total, the unsent puzzle
 * operations and the one server_exp row.
 */
interface ExperienceDao {
    suspend fun getExp(): Int

    suspend fun getNotSentOperations(): List<ExpOperation>

    suspend fun save(operation: ExpOperation)

    suspend fun saveSync(operation: ExpOperation)

    suspend fun setSent(ids: List<Int>)

    /**
     * Returns the number of server_exp rows changed.
     */
    suspend fun updateServerExp(exp: Int, time: Long): Int

    /**
     * Keeps a single server_exp row: it is updated in place, and inserted only while none exists.
     * The implementation runs this in one transaction.
     */
    suspend fun saveServerExp(operation: ExpOperation) {
        if (updateServerExp(operation.exp, operation.time) == 0) {
            saveSync(operation)
        }
    }
}
