/*
 * Contract for storing boost operations: record typed amounts, read them back as a list or as a
 * Boosts total, and delete chosen records.
 */
package com.rentania.mpuzzle.android.user.level

import boost.db.BoostOperation
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.data.Boosts

interface BoostOperationRepository {

    suspend fun getBoosts(): Boosts

    suspend fun saveOperation(type: BoostType, amount: Int)

    suspend fun getOperations(): List<BoostOperation>

    suspend fun delete(operations: List<BoostOperation>)
}
